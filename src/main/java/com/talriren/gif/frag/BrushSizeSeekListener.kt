/*
 * Handles user moves of the brush-size seek bar by updating the size label and sending a SELECT
 * attribute for the brush with a new SIZE.
 */
package com.talriren.gif.frag

import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import com.talriren.gif.ViewIds
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType
import com.talriren.gif.model2.AttributeKey
import com.talriren.gif.model2.DrawTool

class BrushSizeSeekListener(private val owner: DrawToolsFragment, private val view: View) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress changes made in code rather than by the user send nothing.
        if (fromUser) {
            view.findViewById<TextView>(ViewIds.tv_brush_size).text = (owner.brushSize + progress).toString()

            // The sent SIZE is progress plus 10, so progress 5 sends 15, while the label above
            // adds progress to owner.brushSize instead.
            owner.toolsVM?.sendAttributes(AttributeHolder(ActionType.SELECT, DrawTool.BRUSH)
                    .addIntAttribute(AttributeKey.SIZE, progress + 10))
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
