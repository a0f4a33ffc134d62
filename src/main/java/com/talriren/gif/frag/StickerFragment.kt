/*
 * Shows a sticker picker made of a four-column sticker grid and a horizontal row of sticker types,
 * filled from a JSON asset parsed into AssetsInfo. Taps on grid items go to
 * StickerItemClickListener. The header buttons and the item taps all report through the
 * activity-scoped StickerFragmentVM set in onCreateView.
 */
package com.talriren.gif.frag

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.talriren.gif.ViewIds
import com.talriren.gif.camera.R
import com.talriren.gif.frag.adapter.AssetStickerAdapter
import com.talriren.gif.frag.adapter.StickerTypeAdapter
import com.talriren.gif.model.AssetsInfo
import com.talriren.gif.model.view_model.StickerFragmentVM
import com.talriren.gif.share.AppUtils
import com.google.gson.Gson

class StickerFragment : Fragment(){

    internal var stickerVM: StickerFragmentVM? = null

    private var viewCache: HashMap<Int, View>? = null

    companion object {
        fun newInstance(): StickerFragment {
            return StickerFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is set here, before onViewCreated wires the listeners that read it;
        // activity!! throws if the fragment is not attached.
        stickerVM = activity!!.run {
            ViewModelProviders.of(this).get(StickerFragmentVM::class.java)
        }
        return inflater.inflate(R.layout.fragment_sticker_chooser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //region Header
        // set up listener for button close
        val btnClose = view.findViewById<ImageView>(ViewIds.btn_close)
        btnClose.setOnClickListener(StickerCloseListener(this))

        // set up listener for button apply
        val btnApply = view.findViewById<ImageView>(ViewIds.btn_apply)
        btnApply.setOnClickListener(StickerApplyListener(this))
        //endregion

        //region Sticker data
        val stickerDataPath = "stickers/data.json"
        val jsonString: String = AppUtils.readAssetText(context!!, stickerDataPath)
        // The whole asset is read and parsed each time the view is created. Gson throws on
        // malformed JSON, which stops the rest of the view setup.
        val stickerSectionData: AssetsInfo = Gson().fromJson(jsonString, AssetsInfo::class.java)
        //endregion

        val rcvStickerAdapter = AssetStickerAdapter(activity)
        val rcvTypeAdapter = StickerTypeAdapter(context)

        view.findViewById<RecyclerView>(ViewIds.sticker_recycler)!!.apply {
            layoutManager = GridLayoutManager(activity, 4)
            adapter = rcvStickerAdapter
            // Taps on grid items reach StickerItemClickListener, which sends the tapped sticker's
            // path.
            rcvStickerAdapter.setClickListener(StickerItemClickListener(this@StickerFragment))
        }
        view.findViewById<RecyclerView>(ViewIds.sticker_bottom_recycler)!!.apply {
            layoutManager = LinearLayoutManager(this@StickerFragment.context, LinearLayoutManager.HORIZONTAL, false)
            // The type row's click listener receives the grid adapter and this RecyclerView, and
            // the row's data is set before its adapter is attached.
            rcvTypeAdapter.setClickListener(AssetClickListener(rcvStickerAdapter, view))
            rcvTypeAdapter.setAssetsInfo(stickerSectionData)
            adapter = rcvTypeAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
