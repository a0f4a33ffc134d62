/*
 * Routes clicks from the text range list by the item's action. A RANGE item is resent as EDIT, a
 * SELECT item is forwarded unchanged, and an EDIT item opens an attribute editor for it.
 */
package com.talriren.gif.frag

import com.talriren.gif.camera.R
import com.talriren.gif.fragments.FragmentTransactions
import com.talriren.gif.listeners.SingleClickListener
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType
import timber.log.Timber

class RangeClickListener(private val owner: TextEditorFragment) : SingleClickListener<AttributeHolder> {
    override fun onClick(item: AttributeHolder) {
        Timber.d("data from TextRangeAdapter :: %s", item)
        when (item.actionAttribute) {
            ActionType.RANGE -> owner.textEditorVM!!.sendAttributes(item.addActionAttribute(ActionType.EDIT))
            ActionType.SELECT -> owner.textEditorVM!!.sendAttributes(item)
            ActionType.EDIT -> {
                owner.editorFragment = TextAttributeEditorFragment.newInstance( item)
                // Attaches immediately, and the owner later removes this editor through the
                // editorFragment reference set above.
                FragmentTransactions.attachFragment(owner,
                        owner.editorFragment!!, R.id.fragment_container, owner.childFragmentManager)
            }
            else -> {
                Timber.e("Unexpected response in text editor fragment.")
            }
        }
    }
}
