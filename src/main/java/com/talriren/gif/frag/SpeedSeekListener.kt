/*
 * Maps the speed seek bar to the frame rate of the fragment's state. After each change it updates
 * the label and applies the fragment's current direction again.
 */
package com.talriren.gif.frag

import android.widget.SeekBar
import android.widget.TextView
import com.talriren.gif.ViewIds

class SpeedSeekListener(val fragment: SpeedFragment) : SeekBar.OnSeekBarChangeListener{

    override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {

        // Integer division makes steps of five: progress 0 to 4 gives 1 fps and progress 12 gives
        // 3 fps.
        fragment.state!!.fps = progress / 5 + 1
        var tvSpeed= fragment.view!!.findViewById<TextView>(ViewIds.tvSpeedValue)
        tvSpeed.text = "${fragment.state!!.fps} fps"
        fragment.applyDirection(fragment.direction)
    }
    override fun onStartTrackingTouch(seek: SeekBar) {
        // do nothing
    }

    override fun onStopTrackingTouch(seek: SeekBar) {
        // do nothing
    }
}
