/*
 * On tap, shows the draw fragment's single tools fragment in its child container.
 */
package com.talriren.gif.frag

import android.view.View

class DrawAddClickListener(private val drawFragment: DrawFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        drawFragment.showChildFragment(drawFragment.toolsFragment)
    }
}
