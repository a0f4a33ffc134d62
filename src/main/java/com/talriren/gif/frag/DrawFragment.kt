package com.talriren.gif.frag

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talriren.gif.ViewIds
import com.talriren.gif.activity.EditorActivity
import com.talriren.gif.camera.R
import com.talriren.gif.frag.adapter.DrawingFrameAdapter
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model.view_model.AttributeHolderVM
import com.talriren.gif.model.view_model.DrawToolsVM
import com.talriren.gif.model.view_model.DrawVM
import com.talriren.gif.model2.ActionType
import com.talriren.gif.share.AppUtils
import timber.log.Timber

/**
 * Lists the drawings and hosts the brush tools child fragment. Several methods cast activity to
 * EditorActivity, so any other host activity throws ClassCastException.
 */
class DrawFragment : Fragment() {

    companion object {
        fun newInstance(): DrawFragment  {
            val fragment = DrawFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    internal var attributeHolderVM: AttributeHolderVM? = null
    internal var drawVM : DrawVM? = null
    private var drawListAdapter : DrawingFrameAdapter? = null

    /**
     * Created once per DrawFragment, so add, apply and close all act on this same DrawToolsFragment
     * instance.
     */
    internal val toolsFragment = DrawToolsFragment.newInstance()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.draw_fragment, container, false)
    }


    /**
     * Refreshes on every resume so drawings changed while this fragment was paused are listed.
     */
    override fun onResume() {
        super.onResume()
        updateDrawList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These view models are scoped to the activity, so they are shared with other fragments of
        // the same activity.
        attributeHolderVM = activity?.let { ViewModelProviders.of(it).get(AttributeHolderVM::class.java) }
        drawVM = activity?.let { ViewModelProviders.of(it).get(DrawVM::class.java) }
        val vm = ViewModelProviders.of(activity!!).get(DrawToolsVM::class.java)
        // The view is the lifecycle owner, so attribute updates are delivered only while it is
        // started, to one observer per view.
        vm.attributes.observe(viewLifecycleOwner, DrawAttributeObserver(this))
        view.findViewById<View>(ViewIds.btn_apply).setOnClickListener(DrawApplyClickListener(this))
        view.findViewById<View>(ViewIds.btn_close).setOnClickListener(DrawCloseClickListener(this))
        view.findViewById<View>(ViewIds.btn_add).setOnClickListener(DrawAddClickListener(this))
        val drawRecyclerView = view.findViewById<RecyclerView>(ViewIds.recycler_draw)
        drawRecyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        drawListAdapter = DrawingFrameAdapter(context, getFrameCount())
        drawListAdapter?.setClickListener(DrawActionCallback(this))
        view.findViewById<RecyclerView>(ViewIds.recycler_draw).setAdapter(drawListAdapter)

        val sequence = AppUtils.buildInfoDialog(activity, getString(R.string.tour_draw_new_title), getString(R.string.tour_draw_new_description), view.findViewById<AppCompatImageView>(ViewIds.btn_add))
        sequence.showOnce("tools_bubble_1")
        sequence.show()
    }

    /**
     * Returns the EditorActivity frame count, not a position.
     */
    fun getFrameCount(): Int {
        return (activity as EditorActivity).getFrameCount()
    }

    /**
     * Rebuilds the list from the drawData map values in the map's iteration order. Before the
     * adapter exists, the null count is not equal to 0, so the hint is hidden rather than shown.
     */
    fun updateDrawList() {
        val drawView = (activity as EditorActivity).drawView
        var items = drawView.drawData
        drawListAdapter?.setFrames(items.values.toList())
        if (drawListAdapter?.getFrameCount() == 0) {
            view?.findViewById<TextView>(ViewIds.tv_info)?.setText("No drawings added. \n\n Please press + button to enter drawing mode.")
            view?.findViewById<TextView>(ViewIds.tv_info)?.setVisibility(View.VISIBLE)
        } else {
            view?.findViewById<TextView>(ViewIds.tv_info)?.setVisibility(View.GONE)
        }
    }

    /**
     * APPLY and CLOSE remove the tools fragment and refresh the list. RANGE skips the refresh, and
     * any other action refreshes it.
     */
    internal fun handleAttributes(attributes: AttributeHolder) {
        Timber.d("data from drawToolsFragment : %s", attributes)
        // This runs before the list handling for every action type, RANGE included, so an applied
        // drawing is saved before the list is refreshed.
        drawVM?.sendAttributes(attributes)
        if (attributes.actionAttribute == ActionType.APPLY || attributes.actionAttribute == ActionType.CLOSE) {
            removeChildFragment(toolsFragment, 0,0)
            updateDrawList()
        } else if (attributes.actionAttribute != ActionType.RANGE) {
            updateDrawList()
        }
    }

    /**
     * Adds the fragment when R.id.fragment_container holds none, otherwise replaces it there.
     */
    internal fun showChildFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            transaction.add(R.id.fragment_container, fragment)
        } else {
            transaction.replace(R.id.fragment_container, fragment)
        }
        // commit() runs later, and it throws IllegalStateException if called after the state was
        // saved.
        transaction.commit()
    }

    /**
     * This removes the fragment, so the next add can attach it again. An enter or exit of 0 falls
     * back to slide_up or slide_down.
     */
    private fun removeChildFragment(fragment: Fragment, enter: Int, exit: Int) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            if (enter == 0) R.anim.slide_up else enter,
            if (exit == 0) R.anim.slide_down else exit
        )
        transaction.remove(fragment)
        transaction.commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
