/*
 * Handles the close tap on the adjust screen. It first selects the untouched original state in the
 * state view model, which drops the previewed edits, then sends a CLOSE action through the
 * attribute view model.
 */
package com.talriren.gif.frag

import android.view.View
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model.view_model.AttributeHolderVM
import com.talriren.gif.model.view_model.StateVM
import com.talriren.gif.model2.ActionType

class AdjustCloseListener(val fragment: AdjustFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        var stateVM: StateVM = fragment.stateVM!!
        stateVM.select(fragment.originalState)

        var attributeVM: AttributeHolderVM = fragment.attributeVM!!
        attributeVM.sendAttributes(AttributeHolder().addActionAttribute(ActionType.CLOSE))
    }
}
