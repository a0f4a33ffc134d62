/*
 * Handles the close tap in the sticker picker by sending a CLOSE_1 action, with no other
 * attributes, through the fragment's StickerFragmentVM.
 */
package com.talriren.gif.frag

import android.view.View
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType
import com.talriren.gif.model.view_model.StickerFragmentVM

class StickerCloseListener(val fragment: StickerFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val stickerVM: StickerFragmentVM = fragment.stickerVM!!
        stickerVM.sendAttributes(AttributeHolder().addActionAttribute(ActionType.CLOSE_1))
    }
}
