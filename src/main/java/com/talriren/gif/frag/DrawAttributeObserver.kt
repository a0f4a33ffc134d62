/*
 * Hands each unused attribute holder from the tools view model to the draw fragment, then flags it
 * used, so a redelivered holder is ignored.
 */
package com.talriren.gif.frag

import android.arch.lifecycle.Observer
import com.talriren.gif.model.AttributeHolder

class DrawAttributeObserver(private val drawFragment: DrawFragment) : Observer<AttributeHolder> {
    override fun onChanged(attributeHolder: AttributeHolder?) {
        if (attributeHolder!!.isNotUsed()) {
            drawFragment.handleAttributes(attributeHolder)
            attributeHolder.addUsedFlag()
        }
    }
}
