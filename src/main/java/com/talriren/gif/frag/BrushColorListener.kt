/*
 * Turns every color change on a ColorSeekBar into a SELECT attribute for the brush that carries
 * the new COLOR value, sent through the owner's tools view model.
 */
package com.talriren.gif.frag

import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType
import com.talriren.gif.model2.AttributeKey
import com.talriren.gif.model2.DrawTool
import com.talriren.gif.views.ColorSeekBar

class BrushColorListener(private val owner: DrawToolsFragment) : ColorSeekBar.OnColorChangedListener {
    override fun onColorChanged(color: Int) {
        owner.toolsVM?.sendAttributes(AttributeHolder(ActionType.SELECT, DrawTool.BRUSH)
                .addIntAttribute(AttributeKey.COLOR, color))
    }
}
