/*
 * Hosts a text-entry screen: it inflates the add-new-text layout, fetches an activity-scoped view
 * model, attaches listener objects to the apply and close buttons, raises the soft keyboard and
 * sets the header text. The view model is assigned in onCreateView, before onViewCreated wires the
 * buttons.
 */
package com.talriren.gif.frag

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.talriren.gif.ViewIds
import com.talriren.gif.camera.R
import com.talriren.gif.model.view_model.AddNewTextFragmentVM

class AddNewTextFragment : Fragment() {
    /**
     * Filled from the arguments bundle in onCreate; stays null when no arguments or no matching
     * key were supplied.
     */
    private var firstParam: String? = null
    private var secondParam: String? = null

    /**
     * Obtained through the activity's provider, so other owners in the same activity asking for
     * this class get the same instance; null if no activity is attached.
     */
    private var viewModel: AddNewTextFragmentVM? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            firstParam = it.getString("param1")
            secondParam = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        viewModel = activity?.let { ViewModelProviders.of(it).get(AddNewTextFragmentVM::class.java) }
        return inflater.inflate(R.layout.fragment_add_new_text, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both listeners receive this fragment and its root view.
        view.findViewById<AppCompatImageView>(ViewIds.btn_apply)
                .setOnClickListener(AddTextConfirmListener(this, view))

        view.findViewById<AppCompatImageView>(ViewIds.btn_close)
                .setOnClickListener(AddTextCloseListener(this, view))

        // Bring up the soft keyboard for text entry
        val inputManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The implicit flag asks the input method to show without forcing it.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

        view.findViewById<TextView>(ViewIds.tv_center).apply {
            text = getString(R.string.add_new_text)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Exposes the private view model outside the fragment; null until onCreateView has run.
         */
        fun getViewModel(frag: AddNewTextFragment):
                AddNewTextFragmentVM? = frag.viewModel

        /**
         * These keys must match those read in onCreate.
         */
        fun newInstance(param1: String, param2: String) =
                AddNewTextFragment().apply {
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
}
