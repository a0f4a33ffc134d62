/*
 * Scrolls the editor fragment's recycler to the color adapter's selected index, and does nothing
 * when the fragment has no view or the recycler is missing.
 */
package com.talriren.gif.frag

import android.support.v7.widget.RecyclerView
import com.talriren.gif.ViewIds

class ColorScrollRunnable(private val editorFragment: TextAttributeEditorFragment) : Runnable {
    override fun run() {
        val v = editorFragment.view
        if (v != null) {
            val recyclerView = v.findViewById<RecyclerView>(ViewIds.recycler)
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(editorFragment.colorAdapter!!.getSelectedIndex())
            }
        }
    }
}
