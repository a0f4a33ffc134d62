/*
 * Click handler for the sticker editor's close button, acting on StickerEditorFragment's current
 * state at click time.
 */
package com.talriren.gif.frag

import android.view.View

import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType

internal class StickerEditorCloseListener(private val owner: StickerEditorFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Read once into a local; if it is null no EDIT goes out, but CLOSE is still sent.
        val stickerAttributes = owner.stickerAttributes
        // Every current sticker is resent marked EDIT, and all of these go out before the CLOSE
        // notice.
        stickerAttributes?.forEach {
            owner.stickerEditorVM?.sendAttributes(it.addActionAttribute(ActionType.EDIT))
        }
        owner.stickerEditorVM?.sendAttributes(AttributeHolder(ActionType.CLOSE))
        owner.attributeHolderVM!!.sendAttributes(AttributeHolder(ActionType.CLOSE))
    }
}
