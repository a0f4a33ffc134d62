/*
 * Click handler that holds a SpeedFragment and forwards each click to its applyDirection method.
 */
package com.talriren.gif.frag

import android.view.View

internal class SpeedInverseListener(
        private val owner: SpeedFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Always selects direction 1, whatever view was clicked.
        owner.applyDirection(1)
    }
}
