/*
 * Scrolls the filter list to the adapter's selected index when run; if the view no longer contains
 * the recycler, the lookup yields null and nothing scrolls.
 */
package com.talriren.gif.frag

import android.support.v7.widget.RecyclerView
import android.view.View

import com.talriren.gif.adapter.FilterAdapter
import com.talriren.gif.ViewIds

internal class FilterScrollRunnable(private val v: View, private val adapter: FilterAdapter) : Runnable {
    override fun run() {
        val filtersRecyclerView = v.findViewById<RecyclerView>(ViewIds.filters_recycler)
        filtersRecyclerView?.smoothScrollToPosition(adapter.selectedIndex)
    }
}
