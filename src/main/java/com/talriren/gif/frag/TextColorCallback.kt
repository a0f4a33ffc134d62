/*
 * Adds the tapped color under COLOR to the editor's updateAttributes holder and publishes the
 * result through the text view model.
 */
package com.talriren.gif.frag

import com.talriren.gif.listeners.SingleClickListener
import com.talriren.gif.model2.AttributeKey

class TextColorCallback(private val editorFragment: TextAttributeEditorFragment) : SingleClickListener<Int> {
    override fun onClick(item: Int?) {
        val viewModel = editorFragment.textViewModel!!
        // The item!! assertion throws if the adapter reports a null color.
        val attributes = editorFragment.updateAttributes.addIntAttribute(AttributeKey.COLOR, item!!)
        viewModel.select(attributes)
    }
}
