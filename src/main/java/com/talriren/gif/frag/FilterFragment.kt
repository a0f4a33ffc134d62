/*
 * Shows a horizontal list of filters for editing a GIF state's effect, with apply and close
 * buttons. The fragment needs the arguments built by newInstance, because onCreateView reads a
 * working and an original state from them and onViewCreated dereferences the working state. Both
 * view models come from the activity, so they are shared with it and with the other tool screens.
 * Picking a filter changes the working state and publishes it at once. Close republishes the
 * original state, and apply only signals the action.
 */
package com.talriren.gif.frag

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talriren.gif.adapter.FilterAdapter
import com.talriren.gif.camera.R
import com.talriren.gif.ViewIds
import com.talriren.gif.model.GifState
import com.talriren.gif.model.view_model.AttributeHolderVM
import com.talriren.gif.model.view_model.StateVM

class FilterFragment : Fragment() {

    /**
     * Working state that filter taps change; the state view model gets it again after every
     * change.
     */
    internal var state: GifState? = null
    /**
     * State as it was when the screen opened; FilterCloseListener publishes it to undo edits.
     */
    internal var originalState: GifState? = null
    internal var stateVM: StateVM? = null
    internal var attributeVM: AttributeHolderVM? = null

    private val handler = Handler()

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {

        // These are scoped to the activity, so they are the same instances the activity and the
        // other tool fragments get; if activity is null they stay null and the listeners' !! calls
        // throw.
        stateVM = activity?.let { ViewModelProviders.of(it).get(StateVM::class.java) }
        attributeVM = activity?.let { ViewModelProviders.of(it).get(AttributeHolderVM::class.java) }

        // These literal keys must match SpeedFragment's KEY_STATE and KEY_ORIGINAL_STATE, which
        // newInstance uses to write the bundle.
        arguments?.let {
            state = it.getParcelable("state")
            originalState = it.getParcelable("stateOrginal")
        }
        return layoutInflater.inflate(R.layout.filters_fragment, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val tvCenter = view.findViewById<TextView>(ViewIds.tv_center)
        tvCenter.text = getString(R.string.tools_filters)
        view.findViewById<AppCompatImageView>(ViewIds.btn_apply).setOnClickListener(FilterApplyListener(this))
        view.findViewById<AppCompatImageView>(ViewIds.btn_close).setOnClickListener(FilterCloseListener(this))

        val filtersAdapter = FilterAdapter(context)
        // The current effect is marked before the listener is attached, so this initial selection
        // cannot reach FilterEffectListener.
        filtersAdapter.selectFilter(state!!.effect)
        filtersAdapter.setOnFilterSelectedListener(FilterEffectListener(this))
        val filtersRecycler = view.findViewById<RecyclerView>(ViewIds.filters_recycler)
        filtersRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        filtersRecycler.adapter = filtersAdapter
        // The scroll to the selected filter runs 300 ms later through this fragment's handler,
        // after the recycler has its layout manager and adapter; the runnable looks the recycler
        // up again from the view.
        handler.postDelayed(FilterScrollRunnable(view, filtersAdapter), 300L)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun newInstance(gifState: GifState): FilterFragment {
            val filterFragment = FilterFragment()
            val bundle = Bundle()
            // The result of copy() goes under the state key as the working state; gifState itself
            // goes under the original key for close to restore.
            bundle.putParcelable(SpeedFragment.getStateKey(), gifState.copy())
            bundle.putParcelable(SpeedFragment.getOriginalStateKey(), gifState)
            filterFragment.arguments = bundle
            return filterFragment
        }
    }
}
