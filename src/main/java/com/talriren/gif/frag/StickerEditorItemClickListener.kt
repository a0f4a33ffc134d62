/*
 * Item callback for the sticker list, forwarding each tapped AttributeHolder to
 * StickerEditorFragment's stickerEditorVM.
 */
package com.talriren.gif.frag

import com.talriren.gif.listeners.SingleClickListener
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType

/**
 * Typed on AttributeHolder, so onClick receives the item itself rather than a View.
 */
internal class StickerEditorItemClickListener(private val owner: StickerEditorFragment) : SingleClickListener<AttributeHolder> {
    override fun onClick(holder: AttributeHolder) {
        // A tapped sticker is sent back marked EDIT; throws if stickerEditorVM is unset.
        owner.stickerEditorVM!!.sendAttributes(holder.addActionAttribute(ActionType.EDIT))
    }
}
