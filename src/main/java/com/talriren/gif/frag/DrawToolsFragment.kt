/*
 * Drawing panel with brush and eraser tabs, size seek bars, a colour bar and a clear button.
 * onViewCreated first fetches the view model, then wires each control to a small listener class
 * that holds this fragment, so toolsVM is in place before any listener can fire. Resume sends OPEN
 * and pause sends CLOSE, while the apply and close buttons send APPLY and CLOSE, each as a fresh
 * AttributeHolder.
 */
package com.talriren.gif.frag

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.talriren.gif.ViewIds
import com.talriren.gif.camera.R
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model.view_model.DrawToolsVM
import com.talriren.gif.model2.ActionType
import com.talriren.gif.views.BottomNavigationViewEx
import com.talriren.gif.views.ColorSeekBar

/**
 * Brush and eraser panel. It reports OPEN and CLOSE to the activity-scoped DrawToolsVM, which
 * DrawFragment observes.
 */
class DrawToolsFragment : Fragment() {
    companion object {
        /**
         * Sets an empty arguments Bundle, so arguments is non-null on the new instance even though
         * it holds nothing yet.
         */
        fun newInstance(): DrawToolsFragment {
            val fragment = DrawToolsFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Null until onViewCreated; internal so the listener classes given this fragment can send
     * through it.
     */
    internal var toolsVM: DrawToolsVM? = null
    /**
     * This starting value is shown in both the brush and eraser size labels.
     */
    internal var brushSize = 10

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.draw_tools_fragment, container, false)
    }

    /**
     * Every pause publishes CLOSE. DrawFragment answers CLOSE by removing this fragment and
     * refreshing its list.
     */
    override fun onPause() {
        super.onPause()
        // Before onViewCreated, toolsVM is null and nothing is sent.
        toolsVM?.sendAttributes(AttributeHolder(ActionType.CLOSE))
    }

    override fun onResume() {
        super.onResume()
        // Every resume publishes OPEN, pairing with the CLOSE sent on pause.
        toolsVM?.sendAttributes(AttributeHolder(ActionType.OPEN))
        // Each resume resets the selected tab to brush. view!! holds only between onViewCreated
        // and onDestroyView.
        view!!.findViewById<BottomNavigationViewEx>(ViewIds.draw_tools_bar).setSelectedItemId(R.id.draw_brush)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity gives every fragment of that activity the same DrawToolsVM
        // instance; with no activity attached, toolsVM stays null.
        toolsVM = activity?.let { ViewModelProviders.of(it).get(DrawToolsVM::class.java) }
        // The listeners read toolsVM when clicked, not when made, so they see the value set just
        // above.
        view.findViewById<View>(ViewIds.btn_apply).setOnClickListener(DrawToolsApplyListener(this))
        view.findViewById<View>(ViewIds.btn_close).setOnClickListener(DrawToolsCloseListener(this))
        // setupViews runs after toolsVM is set, so the controls it wires never act before the view
        // model exists.
        setupViews(view)
    }

    /**
     * The initial tab is selected before its listener is attached, so that first selection never
     * reaches DrawToolsNavListener.
     */
    private fun setupViews(view: View) {
        view.findViewById<TextView>(ViewIds.tv_brush_size).setText(brushSize.toString())
        view.findViewById<TextView>(ViewIds.tv_eraser_size).setText(brushSize.toString())
        // The header starts at the brush title to match the brush tab selected below.
        view.findViewById<TextView>(ViewIds.tv_center).setText("BRUSH TOOLS")
        // Inside onViewCreated the fragment's view is already set, so updateToolVisibility applies
        // the panels here instead of skipping them.
        updateToolVisibility(R.id.draw_brush)
        view.findViewById<BottomNavigationViewEx>(ViewIds.draw_tools_bar).setSelectedItemId(R.id.draw_brush)
        view.findViewById<BottomNavigationViewEx>(ViewIds.draw_tools_bar).setOnNavigationItemSelectedListener(DrawToolsNavListener(this, view))
        view.findViewById<ColorSeekBar>(ViewIds.brush_color_seekbar).setOnColorChangeListener(BrushColorListener(this))
        // The two size seek listeners also receive the root view along with the fragment.
        view.findViewById<SeekBar>(ViewIds.seekbar_brush_size).setOnSeekBarChangeListener(BrushSizeSeekListener(this, view))
        view.findViewById<SeekBar>(ViewIds.seekbar_eraser_size).setOnSeekBarChangeListener(EraserSizeSeekListener(this, view))
        view.findViewById<AppCompatButton>(ViewIds.btn_clear_drawing).setOnClickListener(EraserClearClickListener(this))
    }

    /**
     * Any id other than draw_brush shows the eraser panel. Safe calls skip this when the view is
     * gone.
     */
    internal fun updateToolVisibility(type: Int) {
        if (type == R.id.draw_brush) {
            view?.findViewById<LinearLayout>(ViewIds.container_brush_tools)?.setVisibility(View.VISIBLE)
            // GONE rather than INVISIBLE, so the hidden panel takes no space; each branch leaves
            // exactly one panel shown.
            view?.findViewById<LinearLayout>(ViewIds.container_eraser_tools)?.setVisibility(View.GONE)
        } else {
            view?.findViewById<LinearLayout>(ViewIds.container_brush_tools)?.setVisibility(View.GONE)
            view?.findViewById<LinearLayout>(ViewIds.container_eraser_tools)?.setVisibility(View.VISIBLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
