/*
 * Switches the text editor's single recycler between the color and font adapters on tab taps and
 * retitles the center label. It then posts a delayed scroll runnable, which reads rootView and
 * editorFragment back from this callback.
 */
package com.talriren.gif.frag

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talriren.gif.ViewIds
import com.talriren.gif.listeners.SingleClickListener
import timber.log.Timber

/**
 * Tab 0 shows colors and tab 1 shows fonts, swapping adapters on one shared recycler. Any other
 * index only calls Timber.e.
 */
class TextTabCallback(val editorFragment: TextAttributeEditorFragment, val rootView: View)  : SingleClickListener<Int> {

    /**
     * The item is the tapped tab index; a null falls to the else branch like any other unknown
     * value.
     */
    override fun onClick(item: Int?) {
        when (item) {
            0 -> {
                val recyclerView = rootView.findViewById<RecyclerView>(ViewIds.recycler)
                recyclerView.adapter = editorFragment.colorAdapter
                // Posted with a 100 ms delay on the editor's handler, so the scroll runs after
                // this call returns and the new adapter is already set.
                editorFragment.handler.postDelayed(ColorTabScrollRunnable(this), 100)
                val tv_center: TextView = rootView.findViewById<TextView>(ViewIds.tv_center)
                tv_center.text = "Text Color"
            }
            1 -> {
                val recyclerView = rootView.findViewById<RecyclerView>(ViewIds.recycler)
                recyclerView.adapter = editorFragment.fontAdapter
                // As with colors, the delayed post lets the font adapter be set before the
                // runnable reads its selected index.
                editorFragment.handler.postDelayed(FontTabScrollRunnable(this), 100)
                val tv_center: TextView = rootView.findViewById<TextView>(ViewIds.tv_center)
                tv_center.text = "Text Font"
            }
            else -> Timber.e("Unexpected flow. Please check.")
        }
    }
}
