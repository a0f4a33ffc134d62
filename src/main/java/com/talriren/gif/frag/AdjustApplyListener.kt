/*
 * Handles the apply tap on the adjust screen by sending an APPLY action through the fragment's
 * attribute view model, leaving the last selected edited state in place.
 */
package com.talriren.gif.frag

import android.view.View
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model.view_model.AttributeHolderVM
import com.talriren.gif.model2.ActionType

class AdjustApplyListener(val fragment: AdjustFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        var attributeVM: AttributeHolderVM = fragment.attributeVM!!
        attributeVM.sendAttributes(AttributeHolder().addActionAttribute(ActionType.APPLY))
    }
}
