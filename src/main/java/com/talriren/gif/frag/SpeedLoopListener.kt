/*
 * Loop row click: sets direction 2, which highlightDirection shows as loop.
 */
package com.talriren.gif.frag

import android.view.View

internal class SpeedLoopListener(private val fragment: SpeedFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.applyDirection(2)
    }
}
