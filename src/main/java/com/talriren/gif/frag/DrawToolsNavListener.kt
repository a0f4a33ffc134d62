/*
 * Switches between brush and eraser from the bottom navigation. It updates which tool controls are
 * visible, retitles the center label and sends an UPDATE attribute naming the chosen tool through
 * the tools view model.
 */
package com.talriren.gif.frag

import android.support.design.widget.BottomNavigationView
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.talriren.gif.ViewIds
import com.talriren.gif.camera.R
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model2.ActionType
import com.talriren.gif.model2.DrawTool

internal class DrawToolsNavListener(private val owner: DrawToolsFragment, private val view: View) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Runs for every item, including ids the when below does not handle.
        owner.updateToolVisibility(item.itemId)

        when (item.itemId) {

            R.id.draw_brush -> {
                view.findViewById<TextView>(ViewIds.tv_center).text = "BRUSH TOOLS"
                owner.toolsVM?.sendAttributes(AttributeHolder(ActionType.UPDATE)
                        .addSource(DrawTool.BRUSH))

            }

            R.id.draw_eraser -> {
                view.findViewById<TextView>(ViewIds.tv_center).text = "ERASER TOOLS"
                owner.toolsVM?.sendAttributes(AttributeHolder(ActionType.UPDATE)
                        .addSource(DrawTool.ERASER))
            }
        }
        // Returning true for every item lets BottomNavigationView show it as selected.
        return true
    }
}
