/*
 * Handles the filter screen's apply button by sending only an APPLY action through the shared
 * attribute view model.
 */
package com.talriren.gif.frag

import android.view.View

import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType

internal class FilterApplyListener(private val fragment: FilterFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.attributeVM!!.sendAttributes(AttributeHolder().addActionAttribute(ActionType.APPLY))
    }
}
