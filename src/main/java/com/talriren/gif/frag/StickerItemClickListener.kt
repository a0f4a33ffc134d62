/*
 * Turns a tap on a sticker into a CREATE_TEMP action that carries the sticker's path, sent through
 * the fragment's StickerFragmentVM. A null path is passed on unchanged.
 */
package com.talriren.gif.frag

import com.talriren.gif.listeners.SingleClickListener
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model.view_model.StickerFragmentVM
import com.talriren.gif.model2.ActionType
import com.talriren.gif.model2.AttributeKey

class StickerItemClickListener(val fragment: StickerFragment) : SingleClickListener<String> {

    override fun onClick(path: String?) {
        val stickerVM: StickerFragmentVM = fragment.stickerVM!!
        stickerVM.sendAttributes(AttributeHolder().addActionAttribute(ActionType.CREATE_TEMP)
                .addAttribute(AttributeKey.PATH, path))
    }
}
