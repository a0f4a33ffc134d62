/*
 * Writes the tapped frame position into the working state and publishes that state through the
 * state view model.
 */
package com.talriren.gif.frag

import com.talriren.gif.listeners.SingleClickListener

internal class FrameSelectListener(private val fragment: FrameFragment) : SingleClickListener<Int> {
    override fun onClick(position: Int) {
        fragment.state!!.frame = position
        fragment.stateVM!!.select(fragment.state)
    }
}
