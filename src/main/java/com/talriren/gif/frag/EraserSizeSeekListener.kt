/*
 * Handles user moves of the eraser-size seek bar by updating its label and sending a SELECT
 * attribute for the eraser with a new SIZE.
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

class EraserSizeSeekListener(private val owner: DrawToolsFragment, private val view: View) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            view.findViewById<TextView>(ViewIds.tv_eraser_size).text = (owner.brushSize + progress).toString()
            // SIZE is progress plus 10, so progress 20 sends 30, while the label shows
            // owner.brushSize plus progress.
            owner.toolsVM?.sendAttributes(AttributeHolder(ActionType.SELECT, DrawTool.ERASER)
                    .addIntAttribute(AttributeKey.SIZE, progress + 10))
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
