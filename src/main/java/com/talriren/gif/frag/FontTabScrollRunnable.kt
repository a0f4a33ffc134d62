/*
 * Posted by TextTabCallback after tab 1 swaps in the font adapter, it scrolls the shared recycler
 * to the selected font's index.
 */
package com.talriren.gif.frag

import android.support.v7.widget.RecyclerView
import com.talriren.gif.ViewIds

class FontTabScrollRunnable(private val host: TextTabCallback) : Runnable {
    override fun run() {
        val recyclerView = host.rootView.findViewById<RecyclerView>(ViewIds.recycler)
        recyclerView.smoothScrollToPosition(host.editorFragment.fontAdapter!!.getSelectedIndex())
    }
}
