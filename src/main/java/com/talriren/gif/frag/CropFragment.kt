/*
 * Shows the crop toolbar. It inflates crop_fragment and fetches the AttributeHolderVM scoped to
 * the host activity. It then wires the apply and close buttons to listeners that send APPLY or
 * CLOSE actions through that view model. Because the lookup is per activity, other fragments of
 * the same activity that ask for AttributeHolderVM get the same instance and can see these
 * actions.
 */
package com.talriren.gif.frag

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talriren.gif.ViewIds
import com.talriren.gif.camera.R
import com.talriren.gif.model.view_model.AttributeHolderVM

class CropFragment : Fragment() {
    internal var viewModel: AttributeHolderVM? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.crop_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays null when the fragment has no activity, and the apply and close listeners then
        // throw on their !!.
        viewModel = activity?.let {
            ViewModelProviders.of(it)[AttributeHolderVM::class.java]
        }

        view.findViewById<AppCompatImageView>(ViewIds.btn_apply).setOnClickListener(CropApplyClickListener(this))
        view.findViewById<AppCompatImageView>(ViewIds.btn_close).setOnClickListener(CropCloseClickListener(this))

        view.findViewById<TextView>(ViewIds.tv_center).apply { text = getString(R.string.tools_crop) }
    }

    companion object {
        fun newInstance(): CropFragment {
            val args = Bundle()
            val fragment = CropFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
