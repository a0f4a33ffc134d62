/*
 * On tap, sends a new attribute holder with the APPLY action added to the draw fragment's
 * attribute view model.
 */
package com.talriren.gif.frag

import android.view.View
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType

class DrawApplyClickListener(private val drawFragment: DrawFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        drawFragment.attributeHolderVM!!.sendAttributes(AttributeHolder().addActionAttribute(ActionType.APPLY))
    }
}
