/*
 * Handles the confirm tap on the add-text screen. It hides the keyboard, then sends either an
 * APPLY_1 action carrying the typed text or a CLOSE_1 action through the fragment's view model.
 */
package com.talriren.gif.frag

import android.content.Context
import android.view.View
import android.widget.EditText
import com.talriren.gif.ViewIds
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType
import com.talriren.gif.model2.AttributeKey
import com.talriren.gif.share.AppUtils

class AddTextConfirmListener(val fragment: AddNewTextFragment,
                             val view: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context: Context = fragment.context!!
        AppUtils.hideKeyboard(context, view.findViewById<EditText>(ViewIds.etText)!!)

        val et= view.findViewById<EditText>(ViewIds.etText)
        val viewModel = AddNewTextFragment.getViewModel(fragment)!!

        // Blank text, whether empty or whitespace only, is handled like a close, so no blank text
        // is applied. Non-blank text is sent exactly as typed, with surrounding spaces not
        // trimmed.
        if(!et.text.toString().isBlank()){
            viewModel.sendAttributes(AttributeHolder(ActionType.APPLY_1)
                    .addAttribute(AttributeKey.TEXT, et.text.toString()))
        }else{
            viewModel.sendAttributes(AttributeHolder(ActionType.CLOSE_1))
        }
    }
}
