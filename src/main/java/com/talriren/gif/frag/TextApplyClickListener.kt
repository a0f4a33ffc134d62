/*
 * On tap, publishes a new holder with the APPLY_2 action through the editor's text view model; no
 * edited attributes travel with it.
 */
package com.talriren.gif.frag

import android.view.View
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType

class TextApplyClickListener(private val editorFragment: TextAttributeEditorFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        editorFragment.textViewModel!!.select(AttributeHolder().addActionAttribute(ActionType.APPLY_2))
    }
}
