/*
 * Handles the apply tap on the speed screen by sending an APPLY action through the fragment's
 * attribute view model, leaving the edited state as it is.
 */
package com.talriren.gif.frag

import android.view.View
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model.view_model.AttributeHolderVM
import com.talriren.gif.model2.ActionType

class SpeedApplyListener(val fragment: SpeedFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val attributeVM: AttributeHolderVM = fragment.attributeVM!!
        attributeVM.sendAttributes(AttributeHolder().addActionAttribute(ActionType.APPLY))
    }
}
