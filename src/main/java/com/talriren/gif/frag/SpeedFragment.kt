/*
 * Edits a GIF state's playback speed and direction, with apply and close buttons. A seek bar shows
 * the state's fps, and three rows pick direction 0 (forward), 1 (inverse) or 2 (loop). A direction
 * pick goes through applyDirection, which highlights the row, writes the value into the working
 * state and publishes it at once. Its companion owns the bundle keys that the filter and frame
 * fragments also use. The fragment needs the arguments built by newInstance, because onCreateView
 * dereferences the working state.
 */
package com.talriren.gif.frag

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.talriren.gif.camera.R
import com.talriren.gif.ViewIds
import com.talriren.gif.model.GifState
import com.talriren.gif.model.view_model.AttributeHolderVM
import com.talriren.gif.model.view_model.StateVM

class SpeedFragment : Fragment() {
    internal var state: GifState? = null
    internal var originalState: GifState? = null
    internal var stateVM: StateVM? = null
    internal var attributeVM: AttributeHolderVM? = null

    /**
     * Direction currently shown. 1 highlights inverse, 2 highlights loop, and any other value
     * highlights forward.
     */
    internal var direction = 0

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {

        arguments?.let {
            state = it.getParcelable(KEY_STATE)
            originalState = it.getParcelable(KEY_ORIGINAL_STATE)
            // Sets the highlight's starting direction from the incoming state, so the field
            // matches the state before any row is clicked.
            direction = state!!.direction
        }
        return layoutInflater.inflate(R.layout.speed_fragment, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Scoped to the activity, so these are shared with it and the other tool fragments;
        // applyDirection and the listeners need them non-null.
        attributeVM = activity?.let { ViewModelProviders.of(it).get(AttributeHolderVM::class.java) }
        stateVM = activity?.let { ViewModelProviders.of(it).get(StateVM::class.java) }

        view.findViewById<RelativeLayout>(ViewIds.rlForward).setOnClickListener(SpeedForwardListener(this))
        view.findViewById<RelativeLayout>(ViewIds.rlLoop).setOnClickListener(SpeedLoopListener(this))
        // The inverse row sets direction 1 inline, where forward and loop use listener classes.
        view.findViewById<RelativeLayout>(ViewIds.rlInverse).setOnClickListener {
            applyDirection(1)
        }

        view.findViewById<AppCompatImageView>(ViewIds.btn_apply).setOnClickListener(SpeedApplyListener(this))
        view.findViewById<AppCompatImageView>(ViewIds.btn_close).setOnClickListener(SpeedCloseListener(this))
        view.findViewById<TextView>(ViewIds.tv_center).text = getString(R.string.tools_speed)

        val seekBar = view.findViewById<SeekBar>(ViewIds.seekBar)
        // Maps fps to seek bar progress in steps of 5, so fps 1 gives 0 and fps 4 gives 15.
        seekBar.progress = (state!!.fps - 1) * 5
        val tvSpeedValue = view.findViewById<TextView>(ViewIds.tvSpeedValue)
        tvSpeedValue.text = "${state!!.fps} fps"

        // The listener is attached after the starting progress is set, so the value set above does
        // not reach SpeedSeekListener.
        seekBar.setOnSeekBarChangeListener(SpeedSeekListener(this))

        // highlight current direction
        highlightDirection(direction)
    }

    /**
     * Clears all three rows first, so exactly one stays selected. It needs the fragment's view,
     * because view?.…!! throws when there is none.
     */
    private fun highlightDirection(newDirection: Int) {
        view?.findViewById<RelativeLayout>(ViewIds.rlForward)!!.isSelected = false
        view?.findViewById<RelativeLayout>(ViewIds.rlInverse)!!.isSelected = false
        view?.findViewById<RelativeLayout>(ViewIds.rlLoop)!!.isSelected = false
        when (newDirection) {
            1 -> {
                view?.findViewById<RelativeLayout>(ViewIds.rlInverse)!!.isSelected = true
            }
            2 -> {
                view?.findViewById<RelativeLayout>(ViewIds.rlLoop)!!.isSelected = true
            }
            else -> {
                view?.findViewById<RelativeLayout>(ViewIds.rlForward)!!.isSelected = true
            }
        }
    }

    /**
     * Called by the row listeners. The on-screen highlight and the working state's direction
     * change together, and the whole state is then published through the state view model.
     */
    internal fun applyDirection(newDirection: Int) {
        direction = newDirection
        highlightDirection(direction)

        state!!.direction = direction
        stateVM!!.select(state)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * These keys are shared through the getters below, and FilterFragment and FrameFragment
         * put their arguments under them.
         */
        private val KEY_STATE = "state"
        private val KEY_ORIGINAL_STATE = "stateOrginal"

        fun getStateKey(): String? {
            return KEY_STATE
        }

        fun getOriginalStateKey(): String? {
            return KEY_ORIGINAL_STATE
        }

        fun newInstance(gifState: GifState): SpeedFragment {
            val speedFragment = SpeedFragment()
            val bundle = Bundle()
            // The result of copy() is the working state that applyDirection changes; gifState
            // itself is kept under the original key as the state before editing.
            bundle.putParcelable(KEY_STATE, gifState.copy())
            bundle.putParcelable(KEY_ORIGINAL_STATE, gifState)
            speedFragment.arguments = bundle
            return speedFragment
        }
    }
}
