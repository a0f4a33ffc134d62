/*
 * Handles the close tap on the speed screen. It selects the fragment's original state in the state
 * view model to drop the edits, then sends a CLOSE action through the attribute view model.
 */
package com.talriren.gif.frag

import android.view.View
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model.view_model.AttributeHolderVM
import com.talriren.gif.model.view_model.StateVM
import com.talriren.gif.model2.ActionType

class SpeedCloseListener(val fragment: SpeedFragment) : View.OnClickListener{

    override fun onClick(v: View?) {
        var stateVM: StateVM = fragment.stateVM!!
        stateVM.select(fragment.originalState)

        val attributeVM: AttributeHolderVM = fragment.attributeVM!!
        attributeVM.sendAttributes(AttributeHolder().addActionAttribute(ActionType.CLOSE))
    }
}
