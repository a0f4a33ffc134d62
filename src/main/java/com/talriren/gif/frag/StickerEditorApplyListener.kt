/*
 * Click handler for the sticker editor's apply button, reporting APPLY to both of
 * StickerEditorFragment's view models.
 */
package com.talriren.gif.frag

import android.view.View

import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType

/**
 * Holds the fragment and reads its view models at click time.
 */
internal class StickerEditorApplyListener(private val owner: StickerEditorFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // APPLY goes to both view models; the second call throws if attributeHolderVM is unset.
        owner.stickerEditorVM?.sendAttributes(AttributeHolder(ActionType.APPLY))
        owner.attributeHolderVM!!.sendAttributes(AttributeHolder(ActionType.APPLY))
    }
}
