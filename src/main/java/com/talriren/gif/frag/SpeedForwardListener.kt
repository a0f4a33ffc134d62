/*
 * Forward row click: sets direction 0, which highlightDirection shows as forward.
 */
package com.talriren.gif.frag

import android.view.View

internal class SpeedForwardListener(private val fragment: SpeedFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.applyDirection(0)
    }
}
