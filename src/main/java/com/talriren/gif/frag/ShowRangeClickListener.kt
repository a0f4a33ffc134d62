package com.talriren.gif.frag

import android.support.v4.app.Fragment
import android.view.View

import com.talriren.gif.camera.R
import com.talriren.gif.fragments.FragmentTransactions

internal class ShowRangeClickListener(private val owner: StickerEditorFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // The cast throws if rangeFragment is null; onViewCreated sets it right after attaching
        // this listener.
        val rangeFragment = owner.rangeFragment as Fragment
        FragmentTransactions.attachFragment(owner,
                rangeFragment,
                R.id.fragment_container,
                owner.childFragmentManager)
    }
}
