/*
 * Passes each unused holder from the add-text view model to TextEditorFragment once, then flags it
 * used.
 */
package com.talriren.gif.frag

import android.arch.lifecycle.Observer
import com.talriren.gif.model.AttributeHolder

class AddAttributeObserver(private val owner: TextEditorFragment) : Observer<AttributeHolder> {

    override fun onChanged(holder: AttributeHolder?) {
        if (holder!!.isNotUsed) {
            owner.dispatchAddAttribute(holder)
            holder.addUsedFlag()
        }
    }
}
