/*
 * A Runnable that TextEditorFragment posts with a delay. When it runs, it builds an attribute
 * editor for the holder, stores it on the owner and attaches it into fragment_container.
 */
package com.talriren.gif.frag

import com.talriren.gif.camera.R
import com.talriren.gif.fragments.FragmentTransactions
import com.talriren.gif.model.AttributeHolder

internal class AttachFragmentTask(private val holder: AttributeHolder, private val owner: TextEditorFragment, private val index: Int) : Runnable {

    override fun run() {
        owner.editorFragment = TextAttributeEditorFragment.newInstance(holder)
        FragmentTransactions.attachFragment(owner,
                owner.editorFragment!!, R.id.fragment_container, owner.childFragmentManager)
    }
}
