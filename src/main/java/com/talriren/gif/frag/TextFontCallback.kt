/*
 * Adds the tapped font under FONT to the editor's updateAttributes holder and publishes the result
 * through the text view model.
 */
package com.talriren.gif.frag

import com.talriren.gif.listeners.SingleClickListener
import com.talriren.gif.model2.AttributeKey

class TextFontCallback(private val editorFragment: TextAttributeEditorFragment) : SingleClickListener<String> {
    override fun onClick(item: String?) {
        val viewModel = editorFragment.textViewModel!!
        // The font string is passed on as given, null included, since no assertion is made on it.
        val attributes = editorFragment.updateAttributes.addAttribute(AttributeKey.FONT, item)
        viewModel.select(attributes)
    }
}
