/*
 * Click handler for the apply button, which DrawToolsFragment attaches in onViewCreated.
 */
package com.talriren.gif.frag

import android.view.View

import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType

/**
 * Sends APPLY through toolsVM; nothing is sent while toolsVM is null.
 */
class DrawToolsApplyListener(private val owner: DrawToolsFragment) : View.OnClickListener {
    /**
     * toolsVM is read at click time, not at construction.
     */
    override fun onClick(v: View) {
        owner.toolsVM?.sendAttributes(AttributeHolder(ActionType.APPLY))
    }
}
