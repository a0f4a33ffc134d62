/*
 * Shows an editable strip of captured frames, with a delete button on each and a highlight while a
 * row is dragged. The item list belongs to the caller: setItems keeps the given list object and
 * getList hands it back. Code that reorders or removes entries therefore edits the same list this
 * adapter draws. getIndices then reads each item's frame index in the current order.
 */
package com.talriren.gif.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talriren.gif.camera.R;
import com.talriren.gif.listeners.DragStateListener;
import com.talriren.gif.listeners.SingleClickListener;
import com.talriren.gif.model.FrameEditItem;

import java.util.ArrayList;
import java.util.List;

public class FrameEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<FrameEditItem> items = new ArrayList<>();
    private SingleClickListener<FrameEditItem> listener = null;

    public FrameEditAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * Example: frames with indices 1, 2 and 3, after the third is dragged to the front, give [3,
     * 1, 2]; an empty list gives an empty array.
     */
    public int[] getIndices() {
        int[] indices = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            indices[i] = items.get(i).getIndex();
        }
        return indices;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<FrameEditItem> getList(){
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FrameEditViewHolder myHolder = (FrameEditViewHolder) holder;
        myHolder.image.setImageBitmap(items.get(position).getBitmap());
        // Shows the item's own index, not its position, so a number stays with its frame after a
        // move.
        myHolder.numberText.setText("" + items.get(position).getIndex());
        myHolder.deleteButton.setOnClickListener(v -> {
            if (listener != null) {
                // Passes the item at the holder's current position, which a move changes without a
                // rebind.
                listener.onClick(items.get(myHolder.getAdapterPosition()));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frame_edit_item, null);
        return new FrameEditViewHolder(view);
    }

    public void setItems(List<FrameEditItem> items) {
        this.items = items;
        // A full refresh, since the new list may differ in length and order.
        this.notifyDataSetChanged();
    }

    public void setOnDeleteClickListener(SingleClickListener<FrameEditItem> listener) {
        this.listener = listener;
    }

    /**
     * Receives drag start and end callbacks through DragStateListener and only changes its own
     * background.
     */
    private class FrameEditViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        private final ImageView image;
        private final ImageView deleteButton;
        private final TextView numberText;

        public FrameEditViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            numberText = itemView.findViewById(R.id.tv_number);
        }

        @Override
        public void onDragEnded() {
            // Transparent clears the highlight that onDragStarted sets.
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public void onDragStarted() {
            // Light gray marks the row being dragged.
            itemView.setBackgroundColor(Color.LTGRAY);
        }
    }
}
