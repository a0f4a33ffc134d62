/*
 * Click handler for the text editor's apply button, reading both view models from
 * TextEditorFragment at click time.
 */
package com.talriren.gif.frag

import android.view.View

import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType

/**
 * Sends APPLY to attributeVM first, then textEditorVM; either being null throws.
 */
class TextEditorApplyListener(private val owner: TextEditorFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Each message gets its own new AttributeHolder, so the two view models never share one
        // instance.
        owner.attributeVM!!.sendAttributes(AttributeHolder().addActionAttribute(ActionType.APPLY))
        owner.textEditorVM!!.sendAttributes(AttributeHolder().addActionAttribute(ActionType.APPLY))
    }
}
