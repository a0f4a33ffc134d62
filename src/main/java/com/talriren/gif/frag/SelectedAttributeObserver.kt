/*
 * Forwards each unused holder from the attribute editor's selected stream to TextEditorFragment's
 * editor-action handling, then flags it used.
 */
package com.talriren.gif.frag

import android.arch.lifecycle.Observer
import com.talriren.gif.model.AttributeHolder

class SelectedAttributeObserver(private val owner: TextEditorFragment) : Observer<AttributeHolder> {

    override fun onChanged(holder: AttributeHolder?) {
        if (holder!!.isNotUsed) {
            owner.dispatchSelectedAttribute(holder)
            holder.addUsedFlag()
        }
    }
}
