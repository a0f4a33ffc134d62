/*
 * Edits the color and font of a text item. newInstance stores the item's AttributeHolder under the
 * "attributes" argument, and onCreate reads it back and copies its ID, COLOR and FONT into
 * editedAttributes. onViewCreated builds the color, font and bottom-icon adapters, seeding the
 * first two from the received attributes. onResume then attaches the color and bottom adapters to
 * their lists and posts ColorScrollRunnable after 100 ms. updateAttributes yields a holder holding
 * only the item's ID and an UPDATE action.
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

import com.talriren.gif.ViewIds
import com.talriren.gif.adapter.BottomIconAdapter
import com.talriren.gif.adapter.ColorAdapter
import com.talriren.gif.adapter.FontAdapter
import com.talriren.gif.camera.R
import com.talriren.gif.model.AttributeHolder
import com.talriren.gif.model.view_model.TextAttributeEditorFragmentVM
import com.talriren.gif.model2.ActionType
import com.talriren.gif.model2.AttributeKey
import timber.log.Timber

class TextAttributeEditorFragment : Fragment() {
    /**
     * Null until onCreate finds arguments. onViewCreated and updateAttributes dereference it with
     * !!, so a fragment made without newInstance throws there.
     */
    private var attributes: AttributeHolder? = null
    internal var textViewModel: TextAttributeEditorFragmentVM? = null
    internal var fontAdapter: FontAdapter? = null
    internal var colorAdapter: ColorAdapter? = null
    private var bottomAdapter: BottomIconAdapter? = null
    /**
     * Starts empty and gets only the ID, COLOR and FONT entries of attributes in onCreate.
     */
    internal var editedAttributes: AttributeHolder = AttributeHolder()
    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    internal val handler = Handler()

    /**
     * Built anew on every read, so each caller gets its own holder carrying just the item's ID
     * plus UPDATE.
     */
    internal val updateAttributes: AttributeHolder
        get() = AttributeHolder()
                .addIntAttribute(AttributeKey.ID,
                        attributes!!.getAttributeAsInt(AttributeKey.ID))
                .addActionAttribute(ActionType.UPDATE)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            attributes = it.getParcelable("attributes")
            editedAttributes.copyAttributes(
                    listOf(AttributeKey.ID, AttributeKey.COLOR, AttributeKey.FONT),
                    attributes
            )
            Timber.d("attributes received :: %s", attributes)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_text_attribute_editor, container, false)
        textViewModel = activity?.let {
            ViewModelProviders.of(it).get(TextAttributeEditorFragmentVM::class.java)
        }
        return view
    }

    override fun onResume() {
        // onViewCreated, which runs before onResume, has already created these adapters. Each
        // resume reattaches colorAdapter to the recycler, replacing any adapter it held, and
        // fontAdapter is never attached here.
        view?.findViewById<RecyclerView>(ViewIds.recycler)?.adapter = colorAdapter

        // Runs 100 ms after the color adapter is attached, and is posted again on every resume.
        handler.postDelayed(ColorScrollRunnable(this), 100)

        view?.findViewById<RecyclerView>(ViewIds.bottom_recycler)?.adapter = bottomAdapter
        Timber.d("OnResume called..")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(ViewIds.tv_center).apply { text = "Text Color" }
        view.findViewById<AppCompatImageView>(ViewIds.btn_apply).setOnClickListener(TextApplyClickListener(this))
        view.findViewById<AppCompatImageView>(ViewIds.btn_close).setOnClickListener(TextCloseClickListener(this))

        colorAdapter = ColorAdapter(activity,
                attributes!!.getAttributeAsInt(AttributeKey.COLOR))
        colorAdapter?.setOnColorSelectedListener(TextColorCallback(this))

        fontAdapter = FontAdapter(
                context,
                attributes!!.getAttribute(AttributeKey.FONT)
        )
        fontAdapter?.setOnFontSelectedListener(TextFontCallback(this))

        bottomAdapter = BottomIconAdapter(activity)
        bottomAdapter?.setOnIconSelectedListener(TextTabCallback(this, view))


        // Both lists scroll horizontally, and their adapters are attached later in onResume.
        view.findViewById<RecyclerView>(ViewIds.recycler)?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        view.findViewById<RecyclerView>(ViewIds.bottom_recycler)?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    companion object {
        fun newInstance(attributes: AttributeHolder): TextAttributeEditorFragment {
            return TextAttributeEditorFragment().apply {
                val args = Bundle()
                args.putParcelable("attributes", attributes)
                Timber.d("creating fragment with data %s", attributes)
                arguments = args
            }
        }
    }
}
