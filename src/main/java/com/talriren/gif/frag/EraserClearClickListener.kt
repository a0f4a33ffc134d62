/*
 * Each click sends a CLEAR action sourced from the eraser through the owner's tools view model, or
 * nothing if that model is null.
 */
package com.talriren.gif.frag

import android.view.View

import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType
import com.talriren.gif.model2.DrawTool

class EraserClearClickListener(private val owner: DrawToolsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.toolsVM?.sendAttributes(AttributeHolder().addActionAttribute(ActionType.CLEAR)
                .addSource(DrawTool.ERASER))
    }
}
