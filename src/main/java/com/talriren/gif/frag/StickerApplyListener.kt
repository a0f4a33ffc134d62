/*
 * Handles the apply tap in the sticker picker by sending an APPLY_1 action through the fragment's
 * StickerFragmentVM, which must already be set.
 */
package com.talriren.gif.frag

import android.view.View
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model.view_model.StickerFragmentVM
import com.talriren.gif.model2.ActionType

class StickerApplyListener(val fragment: StickerFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val stickerVM: StickerFragmentVM = fragment.stickerVM!!
        stickerVM.sendAttributes(AttributeHolder().addActionAttribute(ActionType.APPLY_1))
    }
}
