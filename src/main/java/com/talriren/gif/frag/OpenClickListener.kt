/*
 * Each click sends an OPEN attribute through the owner's text editor view model, which must
 * already be set.
 */
package com.talriren.gif.frag

import android.view.View

import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType

class OpenClickListener(private val owner: TextEditorFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.textEditorVM!!.sendAttributes(AttributeHolder(ActionType.OPEN))
    }
}
