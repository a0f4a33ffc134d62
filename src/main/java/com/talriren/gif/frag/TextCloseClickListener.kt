/*
 * On tap, publishes the editor's edited attributes together with the CLOSE_2 action through the
 * text view model, so the receiver gets the values with the close.
 */
package com.talriren.gif.frag

import android.view.View
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType

class TextCloseClickListener(private val editorFragment: TextAttributeEditorFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        editorFragment.textViewModel!!.select(
            AttributeHolder()
                .addAttributes(editorFragment.editedAttributes)
                .addActionAttribute(ActionType.CLOSE_2)
        )
    }
}
