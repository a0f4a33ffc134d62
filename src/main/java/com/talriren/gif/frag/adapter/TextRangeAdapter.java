/*
 * Shows one row per text overlay, each with its text, a selection overlay and a range seekbar
 * spanning the frame count. setItems swaps in the list and redraws. Tapping a row selects only
 * that row. Tapping its text also reports an AttributeHolder to the click listener, asking to
 * select an unselected row or edit a selected one. Seekbar changes go to TextRangeListener and
 * RangeIndexListener, which receive this adapter and the row position.
 */
package com.talriren.gif.frag.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talriren.gif.camera.R;
import com.talriren.gif.listeners.SingleClickListener;
import com.talriren.gif.model.AttributeHolder;
import com.talriren.gif.model.TextAdapterItem;
import com.talriren.gif.model2.ActionType;
import com.talriren.gif.model2.AttributeKey;
import com.talriren.gif.views.RangeSeekbar;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class TextRangeAdapter extends RecyclerView.Adapter<TextRangeAdapter.TextRangeHolder> {

    /**
     * setItems keeps the caller's list instance, and updateSelection changes the selection flags
     * on its elements directly.
     */
    List<TextAdapterItem> items = new ArrayList<>();
    private final Context context;

    SingleClickListener<AttributeHolder> clickListener;

    /**
     * Upper bound given to each row's seekbar.
     */
    private final int frameCount;


    public TextRangeAdapter(Context context, int frameCount) {
        this.context = context;
        this.frameCount = frameCount;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public TextRangeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TextRangeHolder(LayoutInflater.from(context).inflate(R.layout.list_item_text_range, viewGroup, false));
    }

    public void setItems(List<TextAdapterItem> fromState) {
        this.items = fromState;
        Timber.d("data in textItemsList :: %s", fromState);
        notifyDataSetChanged();
    }

    public void setClickListener(SingleClickListener<AttributeHolder> listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(TextRangeHolder viewHolder, int position) {
        final TextAdapterItem rangeItem = items.get(position);

        viewHolder.text.setText(rangeItem.getAttribute(AttributeKey.TEXT));

        viewHolder.overlay.setVisibility(rangeItem.isSelected() ? View.VISIBLE : View.GONE);
        viewHolder.touchArea.setSelected(rangeItem.isSelected());


        // position is captured at bind time, while the text handler below re-reads
        // getAdapterPosition to find the current item.
        viewHolder.touchArea.setOnClickListener(v -> {
            updateSelection(position, items);
        });

        viewHolder.text.setOnClickListener(v -> {
            final AttributeHolder attributeHolder = new AttributeHolder();
            attributeHolder.copyAttributes(items.get(viewHolder.getAdapterPosition()));
            attributeHolder.addIntAttribute(AttributeKey.ID, items.get(viewHolder.getAdapterPosition()).getAttributeAsInt(AttributeKey.ID));

            // The action is decided before updateSelection runs, so the first tap on a row sends
            // SELECT and a second tap on the now-selected row sends EDIT.
            if(items.get(viewHolder.getAdapterPosition()).isSelected()) {
                attributeHolder.addActionAttribute(ActionType.EDIT);
            } else {
                attributeHolder.addActionAttribute(ActionType.SELECT);
            }
            // clickListener must be set through setClickListener before any text tap, since it is
            // called without a null check.
            clickListener.onClick(attributeHolder);
            updateSelection(position, items);
        });

        // The seekbar is reconfigured on every bind because holders are reused across rows.
        viewHolder.seekBar.setStartValue(rangeItem.getAttributeAsInt(AttributeKey.START_FRAME))
                .setEndValue(rangeItem.getAttributeAsInt(AttributeKey.END_FRAME)).setMaxValue(frameCount).apply();
        viewHolder.seekBar.setOnRangeSeekbarChangeListener(new TextRangeListener(this, viewHolder, position));
        viewHolder.seekBar.setOnRangeSeekbarFinalValueListener(new RangeIndexListener(this, position));



    }

    /**
     * Does nothing if the row is already selected; otherwise clears every flag, selects only this
     * row and redraws all rows.
     */
    void updateSelection(int position, List<TextAdapterItem> itemList) {
        if(!itemList.get(position).isSelected()) {
            for(TextAdapterItem s :itemList) {
                s.setSelected(false);
            }
            itemList.get(position).setSelected(true);
            notifyDataSetChanged();
        }
    }

    static class TextRangeHolder extends RecyclerView.ViewHolder {
        final TextView endFrame;
        final TextView startFrame;
        private final ImageView overlay;
        private final TextView text;
        private final RangeSeekbar seekBar;
        private final ConstraintLayout touchArea;

        private TextRangeHolder(View view) {
            super(view);
            text = view.findViewById(R.id.tvMainText);
            overlay = view.findViewById(R.id.iv_overlay);
            seekBar = view.findViewById(R.id.seekBar);
            endFrame = view.findViewById(R.id.tvEndFrame);
            startFrame = view.findViewById(R.id.tvStartFrame);
            touchArea = view.findViewById(R.id.llTouch);
        }
    }
}
