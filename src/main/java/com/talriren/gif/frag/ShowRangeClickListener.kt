package com.talriren.gif.frag

import android.view.View

import com.talriren.gif.camera.R
import com.talriren.gif.fragments.FragmentTransactions

internal class ShowRangeClickListener(private val owner: StickerEditorFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // This throws if rangeFragment is null; onViewCreated sets it right after attaching
        // this listener.
        val rangeFragment = owner.rangeFragment!!
        FragmentTransactions.attachFragment(owner,
                rangeFragment,
                R.id.fragment_container,
                owner.childFragmentManager)
    }
}
