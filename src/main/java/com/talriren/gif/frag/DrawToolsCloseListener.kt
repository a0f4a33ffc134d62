/*
 * Click handler for the close button, which DrawToolsFragment attaches in onViewCreated.
 */
package com.talriren.gif.frag

import android.view.View

import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType

/**
 * Sends CLOSE through toolsVM; nothing is sent while toolsVM is null.
 */
class DrawToolsCloseListener(private val owner: DrawToolsFragment) : View.OnClickListener {
    /**
     * Sends the same CLOSE message that the fragment's onPause sends.
     */
    override fun onClick(v: View) {
        owner.toolsVM?.sendAttributes(AttributeHolder(ActionType.CLOSE))
    }
}
