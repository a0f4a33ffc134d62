/*
 * Lists the stickers placed in the editor and passes sticker actions between a child
 * StickerFragment and StickerEditorVM. onCreateView fetches activity-scoped view models and
 * observes StickerFragmentVM attributes, which arrive through AttributeObserver at
 * handleAttribute. onViewCreated wires the apply, close and add buttons, creates the child
 * fragment that the add button attaches, and fills the adapter through loadStickerItems. Every
 * handled attribute ends with the list being rebuilt from the EditorActivity.
 */
package com.talriren.gif.frag

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talriren.gif.ViewIds
import com.talriren.gif.activity.EditorActivity
import com.talriren.gif.camera.R
import com.talriren.gif.fragments.FragmentTransactions
import com.talriren.gif.frag.adapter.StickerAdapter
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model.StickerAdapterItem
import com.talriren.gif.model.view_model.AttributeHolderVM
import com.talriren.gif.model.view_model.StickerEditorVM
import com.talriren.gif.model.view_model.StickerFragmentVM
import com.talriren.gif.model2.ActionType
import timber.log.Timber

class StickerEditorFragment : Fragment() {
    internal var attributeHolderVM: AttributeHolderVM? = null
    internal var stickerEditorVM: StickerEditorVM? = null

    private var stickerAdapter: StickerAdapter? = null
    /**
     * Created anew in each onViewCreated. The add button attaches it and handleAttribute removes
     * it, and both throw while it is null.
     */
    internal var rangeFragment: StickerFragment? = null
    /**
     * Copied from EditorActivity.getFrameCount by loadStickerItems and passed to the
     * StickerAdapter constructor.
     */
    private var frameCount = 0

    internal var stickerAttributes: List<AttributeHolder>? = null

    /**
     * loadStickerItems clears and refills this list in place, so the adapter is always given this
     * same instance.
     */
    private var stickerAdapterItems = ArrayList<StickerAdapterItem>()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        attributeHolderVM = activity?.let {
            ViewModelProviders.of(it)[AttributeHolderVM::class.java]
        }
        stickerEditorVM = activity?.let {
            ViewModelProviders.of(it)[StickerEditorVM::class.java]
        }
        // Unlike the two lookups above, this one throws when the fragment has no activity.
        val addFragmentVM = ViewModelProviders.of(activity!!)[StickerFragmentVM::class.java]

        // The view is the lifecycle owner, so attribute updates stop once the view is destroyed
        // and a new view registers the observer once.
        addFragmentVM.attributes.observe(viewLifecycleOwner, AttributeObserver(this))
        return inflater.inflate(R.layout.fragment_editor_common, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatImageView>(ViewIds.btn_apply).setOnClickListener(StickerEditorApplyListener(this))
        view.findViewById<AppCompatImageView>(ViewIds.btn_close).setOnClickListener(StickerEditorCloseListener(this))
        view.findViewById<AppCompatImageView>(ViewIds.btn_add).setOnClickListener(ShowRangeClickListener(this))


        rangeFragment = StickerFragment.newInstance()
        // Must run before the adapter is built, because it sets frameCount from the frame count.
        loadStickerItems()

        // frameCount is the frame count here, or 0 when the host is not an EditorActivity.
        stickerAdapter = StickerAdapter(activity, frameCount)
        stickerAdapter?.setClickListener(StickerEditorItemClickListener(this))
        stickerAdapter?.setItems(stickerAdapterItems)
        view.findViewById<RecyclerView>(ViewIds.recycler_range_items).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = stickerAdapter
        }
    }

    /**
     * Throws on a null holder. CREATE_TEMP is only forwarded. APPLY_1 and CLOSE_1 first remove the
     * child fragment and then forward the holder. Any other action only logs an error, and after
     * every case the sticker list is reloaded.
     */
    internal fun handleAttribute(holder: AttributeHolder?) {
        Timber.d("data from StickerChooserFragment ::%s", holder)
        when (holder!!.actionAttribute) {
            ActionType.CREATE_TEMP -> stickerEditorVM!!.sendAttributes(holder)
            ActionType.APPLY_1, ActionType.CLOSE_1 -> {
                FragmentTransactions.removeFragment(this@StickerEditorFragment,
                        rangeFragment!!,
                        childFragmentManager)
                stickerEditorVM!!.sendAttributes(holder)
            }
            else -> Timber.e("Unexpected flow please check")
        }

        loadStickerItems()
    }

    /**
     * Does nothing unless hosted by an EditorActivity; otherwise the previous items and frameCount
     * remain.
     */
    private fun loadStickerItems() {
        val act = activity
        when (act) {
            is EditorActivity -> {
                val view = act.compoundView
                stickerAttributes = view.getStickerItems()
                frameCount = act.getFrameCount()
                stickerAdapterItems.clear()
                Timber.d("sticker attributes from EditorActivity ::%s", stickerAttributes)
                // Adds one item per sticker attribute, each created with false. If getStickerItems
                // returned null, the list stays empty after the clear.
                stickerAttributes?.forEach { stickerAdapterItems.add(StickerAdapterItem(it, false)) }
                // This is null on the first call from onViewCreated, so the first load reaches the
                // adapter through setItems there instead.
                stickerAdapter?.setItems(stickerAdapterItems)
            }
        }
    }

    companion object {
        fun newInstance(): StickerEditorFragment {
            return StickerEditorFragment()
        }
    }
}
