/*
 * Handles the frame close button: it republishes the original state first, then sends CLOSE, so
 * observers see the edits rolled back before closing.
 */
package com.talriren.gif.frag

import android.view.View

import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType

internal class FrameCloseListener(private val fragment: FrameFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.stateVM!!.select(fragment.originalState)
        fragment.attributeVM!!.sendAttributes(AttributeHolder().addActionAttribute(ActionType.CLOSE))
    }
}
