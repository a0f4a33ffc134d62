/*
 * Posted by TextTabCallback after tab 0 swaps in the color adapter, it scrolls the shared recycler
 * to the selected color's index.
 */
package com.talriren.gif.frag

import android.support.v7.widget.RecyclerView
import com.talriren.gif.ViewIds

class ColorTabScrollRunnable(private val host: TextTabCallback) : Runnable {
    override fun run() {
        val recyclerView = host.rootView.findViewById<RecyclerView>(ViewIds.recycler)
        recyclerView.smoothScrollToPosition(host.editorFragment.colorAdapter!!.getSelectedIndex())
    }
}
