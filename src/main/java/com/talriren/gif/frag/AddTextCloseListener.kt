/*
 * Handles the close tap on the add-text screen. It hides the soft keyboard from the text field,
 * then sends a CLOSE_1 action through the fragment's view model without reading the typed text.
 */
package com.talriren.gif.frag

import android.content.Context
import android.view.View
import android.widget.EditText
import com.talriren.gif.ViewIds
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType
import com.talriren.gif.share.AppUtils

class AddTextCloseListener(val fragment: AddNewTextFragment,
                           val view: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context: Context = fragment.context!!
        AppUtils.hideKeyboard(context, view.findViewById<EditText>(ViewIds.etText)!!)

        val viewModel = AddNewTextFragment.getViewModel(fragment)!!
        viewModel.sendAttributes(AttributeHolder(ActionType.CLOSE_1))
    }
}
