/*
 * Forwards every AttributeHolder it is given, including null, to the owning
 * StickerEditorFragment's handleAttribute.
 */
package com.talriren.gif.frag

import android.arch.lifecycle.Observer

import com.talriren.gif.model.AttributeHolder

internal class AttributeObserver(private val owner: StickerEditorFragment)
    : Observer<AttributeHolder> {
    override fun onChanged(holder: AttributeHolder?) {
        owner.handleAttribute(holder)
    }
}
