/*
 * On click, sends a fresh AttributeHolder with the CLOSE action through the owner's view model,
 * and throws if that view model is still null.
 */
package com.talriren.gif.frag

import android.view.View

import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType

internal class CropCloseClickListener(private val owner: CropFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.viewModel!!.sendAttributes(
                AttributeHolder().addActionAttribute(ActionType.CLOSE))
    }
}
