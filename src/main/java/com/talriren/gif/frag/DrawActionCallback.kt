/*
 * Forwards a tapped drawing-list item's attributes to the draw view model and, only when its
 * action is DELETE, rebuilds the list from the editor's drawings.
 */
package com.talriren.gif.frag

import com.talriren.gif.listeners.SingleClickListener
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType

class DrawActionCallback(private val drawFragment: DrawFragment) : SingleClickListener<AttributeHolder> {
    override fun onClick(item: AttributeHolder?) {
        drawFragment.drawVM?.sendAttributes(item!!)
        if (item!!.actionAttribute == ActionType.DELETE) {
            drawFragment.updateDrawList()
        }
    }
}
