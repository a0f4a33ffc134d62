/*
 * Shows the editor activity's text items as a list and coordinates adding and editing them.
 * Observers on activity-scoped view models feed holders into handleAddAttribute and
 * handleEditorAction. Those handlers forward the holders to textEditorVM, attach or remove a
 * TextAttributeEditorFragment, and rebuild the list from EditorActivity's compoundView through
 * refreshItems. Click listeners set in onViewCreated rely on textEditorVM, which onCreateView
 * assigns.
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

import com.talriren.gif.ViewIds
import com.talriren.gif.activity.EditorActivity
import com.talriren.gif.camera.R
import com.talriren.gif.fragments.FragmentTransactions
import com.talriren.gif.frag.adapter.TextRangeAdapter
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model.TextAdapterItem
import com.talriren.gif.model.view_model.AddNewTextFragmentVM
import com.talriren.gif.model.view_model.AttributeHolderVM
import com.talriren.gif.model.view_model.TextAttributeEditorFragmentVM
import com.talriren.gif.model.view_model.TextEditorVM
import com.talriren.gif.model2.ActionType
import com.talriren.gif.model2.AttributeKey
import timber.log.Timber

class TextEditorFragment : Fragment() {

    /**
     * Obtained from the activity's view model store, so other fragments of the same activity get
     * the same instance.
     */
    var textEditorVM: TextEditorVM? = null
        private set
    var attributeVM: AttributeHolderVM? = null
        private set
    private var adapter: TextRangeAdapter? = null
    /**
     * Set when an editor is attached and removed by handleEditorAction on CLOSE_2 or APPLY_2, so
     * it must be set before those arrive.
     */
    var editorFragment: TextAttributeEditorFragment? = null
    private var frameCount: Int = 0
    private var textItems: List<AttributeHolder>? = null
    /**
     * Bound to the looper of the thread that creates the fragment, and used to delay editor
     * attachment.
     */
    private val handler = Handler()
    /**
     * Rebuilt in place by refreshItems, and the same list instance is handed to the adapter each
     * time.
     */
    private val adapterItems = ArrayList<TextAdapterItem>()
    private var cache: HashMap<Any, Any>? = null

    companion object {

        fun create(): TextEditorFragment {
            return TextEditorFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        attributeVM = activity?.let { ViewModelProviders.of(it).get(AttributeHolderVM::class.java) }
        textEditorVM = activity?.let { ViewModelProviders.of(it).get(TextEditorVM::class.java) }
        val addNewTextFragmentVM = ViewModelProviders.of(activity!!).get(AddNewTextFragmentVM::class.java)
        // Observed with the view's lifecycle, so the observers go when the view is destroyed and
        // each onCreateView registers them once.
        addNewTextFragmentVM.attributes.observe(viewLifecycleOwner, AddAttributeObserver(this))

        val attributeEditorFragmentVM = ViewModelProviders.of(activity!!).get(TextAttributeEditorFragmentVM::class.java)
        attributeEditorFragmentVM.selected.observe(viewLifecycleOwner, SelectedAttributeObserver(this))
        return inflater.inflate(R.layout.fragment_editor_common, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageView>(ViewIds.btn_apply).setOnClickListener(TextEditorApplyListener(this))
        view.findViewById<AppCompatImageView>(ViewIds.btn_close).setOnClickListener(TextEditorCloseListener(this))
        view.findViewById<AppCompatImageView>(ViewIds.btn_add).setOnClickListener(OpenClickListener(this))
        // Must run before the adapter is built so that frameCount already holds the activity's
        // frameCount.
        refreshItems()

        // Adapter was still null during refreshItems, so only adapterItems was filled, and the
        // list is handed over just below.
        adapter = TextRangeAdapter(activity, frameCount)
        adapter!!.setClickListener(RangeClickListener(this))
        adapter!!.setItems(adapterItems)

        view.findViewById<RecyclerView>(ViewIds.recycler_range_items).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(ViewIds.recycler_range_items).adapter = adapter
    }

    /**
     * Called by AddAttributeObserver for each new holder.
     */
    fun dispatchAddAttribute(holder: AttributeHolder) {
        handleAddAttribute(holder)
    }

    /**
     * Called by SelectedAttributeObserver for each holder selected in the attribute editor.
     */
    fun dispatchSelectedAttribute(holder: AttributeHolder) {
        handleEditorAction(holder)
    }


    /**
     * UPDATE is resent as EDIT. CLOSE_2 removes the editor, rebuilds the list and resends as EDIT.
     * APPLY_2 removes the editor and rebuilds without sending anything.
     */
    private fun handleEditorAction(holder: AttributeHolder) {
        when (holder.actionAttribute) {
            ActionType.UPDATE -> textEditorVM!!.sendAttributes(holder.addActionAttribute(ActionType.EDIT))
            ActionType.CLOSE_2 -> {
                FragmentTransactions.removeFragment(this,
                        editorFragment!!, childFragmentManager)
                refreshItems()
                textEditorVM!!.sendAttributes(holder.addActionAttribute(ActionType.EDIT))
            }
            ActionType.APPLY_2 -> {

                FragmentTransactions.removeFragment(this,
                        editorFragment!!, childFragmentManager)
                refreshItems()

            }
            else -> Timber.e("Unexpected attribute came in")
        }
    }

    /**
     * CLOSE_1 is only forwarded. APPLY_1 adds the holder to the compound view, forwards it and
     * schedules an editor. The list is rebuilt for every action, including ones neither branch
     * handles.
     */
    private fun handleAddAttribute(holder: AttributeHolder) {
        Timber.d("call from Add New Fragment ::%s", holder)
        if (holder.actionAttribute === ActionType.CLOSE_1) {
            textEditorVM!!.sendAttributes(holder)
        } else if (holder.actionAttribute === ActionType.APPLY_1) {
            // The returned index is matched against each text item's ID attribute in
            // attachFragmentForItem.
            val itemIndex = (activity as EditorActivity).compoundView.addItem(holder)
            textEditorVM!!.sendAttributes(holder)
            attachFragmentForItem(itemIndex)
        }
        refreshItems()
    }

    /**
     * Replaces adapterItems with one TextAdapterItem per holder, in order, and refreshes
     * frameCount; an empty textItems leaves the list empty.
     */
    private fun refreshItems() {

        // For any other activity type, textItems, frameCount and adapterItems keep their
        // previous values.
        if (activity is EditorActivity) {
            val view = (activity as EditorActivity).compoundView
            textItems = view.textItems
            Timber.d("fetch data from EditorActivity %s", textItems)
            frameCount = (activity as EditorActivity).frameCount
            adapterItems.clear()
            for (holder in textItems!!) {
                val item = TextAdapterItem()
                item.addAttributes(holder)
                adapterItems.add(item)
            }
            adapter?.setItems(adapterItems)
        }
    }

    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Scans every text item, skips those without an ID, and posts an AttachFragmentTask 50 ms
     * later for each ID equal to itemId. For example, if addItem returned 3, the holder with ID 3
     * gets an editor, and two such holders would post two tasks.
     */
    private fun attachFragmentForItem(itemId: Int) {
        val view = (activity as EditorActivity).compoundView
        for (holder in view.textItems) {
            val id = holder.getAttributeAsInt(AttributeKey.ID)
            if (id != null) {
                if (itemId == id) {
                    Timber.d("attaching fragment when adding new fragment.")

                    handler.postDelayed(AttachFragmentTask(holder, this, itemId), 50)
                }
            }
        }
    }
}
