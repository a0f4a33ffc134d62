/*
 * Shows brightness, contrast and saturation seek bars for a GIF state and previews each change as
 * it happens. The fragment holds an edited state and an original state taken from its arguments.
 * Each seek bar move writes a converted value into the edited state and selects it in StateVM. The
 * close and apply listeners read the view models and the original state, which onCreateView and
 * onViewCreated set before any tap.
 */
package com.talriren.gif.frag

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talriren.gif.ViewIds
import com.talriren.gif.camera.R
import com.talriren.gif.model.GifState
import com.talriren.gif.model.view_model.AttributeHolderVM
import com.talriren.gif.model.view_model.StateVM
import com.talriren.gif.views.CenterSeekBar

class AdjustFragment : Fragment(), CenterSeekBar.SeekListener {
    /**
     * The edited state that the seek bars write into; it stays null until onCreateView reads the
     * arguments.
     */
    internal var state: GifState? = null
    /**
     * The unchanged state that AdjustCloseListener selects again to undo the preview.
     */
    internal var originalState: GifState? = null
    internal var attributeVM: AttributeHolderVM? = null
    internal var stateVM: StateVM? = null

    private var viewCache: HashMap<Int, View>? = null

    companion object {
        private var stateKey = "state"
        private var originalStateKey = "stateOrginal"

        fun getStateKey(): String {
            return stateKey
        }

        fun getOriginalStateKey(): String {
            return originalStateKey
        }

        /**
         * The copy goes under the state key and the passed object under the original key, so the
         * seek bars edit one while the other is kept for close to restore.
         */
        fun newInstance(state: GifState): AdjustFragment {
            val fragment = AdjustFragment()

            val args = Bundle()
            args.putParcelable(AdjustFragment.getStateKey(), state.copy())
            args.putParcelable(AdjustFragment.getOriginalStateKey(), state)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(arguments != null){
            // arguments are read with the speed fragment's keys
            state = arguments!!.getParcelable(SpeedFragment.getStateKey())
            originalState = arguments!!.getParcelable(SpeedFragment.getOriginalStateKey())
        }
        return inflater.inflate(R.layout.adjust_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models come from the activity's provider, so they are the same instances the
        // activity and its other fragments get for these classes.
        attributeVM = activity?.run {
            ViewModelProviders.of(this).get(AttributeHolderVM::class.java)
        }

        stateVM = activity?.run {
            ViewModelProviders.of(this).get(StateVM::class.java)
        }

        // set title for fragment
        val tvCenter = view.findViewById<TextView>(ViewIds.tv_center)
        tvCenter.text = getString(R.string.tools_adjust)

        // set listener for seek bar
        val seekBarBrightness = view.findViewById<CenterSeekBar>(ViewIds.seekBarBrightness)
        seekBarBrightness.setOnSeekBarChangeListener(this)
        val seekBarContrast = view.findViewById<CenterSeekBar>(ViewIds.seekBarContrast)
        seekBarContrast.setOnSeekBarChangeListener(this)
        val seekBarSaturation = view.findViewById<CenterSeekBar>(ViewIds.seekBarSaturation)
        seekBarSaturation.setOnSeekBarChangeListener(this)

        // applying state for seek bar
        applyState(state)

        // set up listener for button close
        val btnClose = view.findViewById<AppCompatImageView>(ViewIds.btn_close)
        btnClose.setOnClickListener(AdjustCloseListener(this))

        // set up listener for button apply
        val btnApply = view.findViewById<AppCompatImageView>(ViewIds.btn_apply)
        btnApply.setOnClickListener(AdjustApplyListener(this))
    }

    /**
     * Converts the moved bar's progress into its state field, labels it as progress minus 50, then
     * selects the state in StateVM. For example, progress 60 gives brightness 11, contrast 1.1,
     * gamma 1.2 and the label "10%".
     */
    override fun onProgressChanged(seekBar: CenterSeekBar, progress: Int, fromUser: Boolean) {
        when(seekBar.id){
            R.id.seekBarBrightness -> {
                state?.brightness = toBrightness(progress)
                view!!.findViewById<TextView>(ViewIds.tvBrightness).text = formatPercent(progress)

            }
            R.id.seekBarContrast -> {
                state?.contrast = toContrast(progress)
                view!!.findViewById<TextView>(ViewIds.tvContrast).text = formatPercent(progress)
            }
            R.id.seekBarSaturation -> {
                // The saturation bar drives gamma; progress 50 maps to a gamma of 1.0.
                state?.gamma = (progress / 50.toFloat())
                view!!.findViewById<TextView>(ViewIds.tvSaturation).text = formatPercent(progress)
            }
        }
        stateVM!!.select(state)
    }
    /**
     * Labels are centred on 50, so progress 0 shows "-50%".
     */
    private fun formatPercent(i: Int): String {
        return "${(i-50)}%"
    }

    /**
     * While a bar is touched, all three labels return to their names; the next progress change
     * replaces only the moved bar's label with its percent.
     */
    override fun onTouchStart(seekBar: CenterSeekBar) {
        view!!.findViewById<TextView>(ViewIds.tvBrightness).text = getString(R.string.brightness)
        view!!.findViewById<TextView>(ViewIds.tvContrast).text = getString(R.string.contrast)
        view!!.findViewById<TextView>(ViewIds.tvSaturation).text = getString(R.string.saturation)
    }

    override fun onTouchStop(seekBar: CenterSeekBar) {
    }

    /**
     * Inverts the converters used in onProgressChanged, so a state maps back to the same progress:
     * brightness 0 gives 49, contrast 1.0 gives 50 and gamma 1.0 gives 50. The state must be
     * non-null, so the fragment needs its arguments.
     */
    private fun applyState(state: GifState?) {
        val seekBarBrightness = view!!.findViewById<CenterSeekBar>(ViewIds.seekBarBrightness)
        seekBarBrightness.setProgress(state!!.brightness + 49)

        val seekBarContrast = view!!.findViewById<CenterSeekBar>(ViewIds.seekBarContrast)
        seekBarContrast.setProgress(((state.contrast - 0.5) * 100).toInt())

        val seekBarSaturation = view!!.findViewById<CenterSeekBar>(ViewIds.seekBarSaturation)
        seekBarSaturation.setProgress((state.gamma * 50).toInt())
    }

    private fun toBrightness(progress: Int): Int {
        return progress - 49
    }

    private fun toContrast(progress: Int): Float {
        return progress * 0.01f + 0.5f
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
