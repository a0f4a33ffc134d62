/*
 * Stores the tapped filter index as the working state's effect and publishes that state through
 * the state view model.
 */
package com.talriren.gif.frag

import com.talriren.gif.listeners.SingleClickListener

internal class FilterEffectListener(private val fragment: FilterFragment) : SingleClickListener<Int> {
    override fun onClick(item: Int) {
        fragment.state!!.effect = item
        fragment.stateVM!!.select(fragment.state)
    }
}
