/*
 * Scrolls the frame list to the adapter's selected index when run; if the recycler is not found,
 * nothing scrolls.
 */
package com.talriren.gif.frag

import android.support.v7.widget.RecyclerView
import android.view.View

import com.talriren.gif.adapter.FrameAdapter
import com.talriren.gif.ViewIds

internal class FrameScrollRunnable(private val v: View, private val adapter: FrameAdapter) : Runnable {
    override fun run() {
        val recycler = v.findViewById<RecyclerView>(ViewIds.frame_recycler)
        recycler?.smoothScrollToPosition(adapter.selectedIndex)
    }
}
