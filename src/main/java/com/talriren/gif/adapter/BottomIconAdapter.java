/*
 * Shows a fixed row of two icon buttons, Color and Font, and reports which one the user taps. The
 * constructor fills the list with Color preselected. Each bind sets the row's selected state and
 * installs a click handler that forwards the tapped item's id and then moves the selection to that
 * row.
 */
package com.talriren.gif.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talriren.gif.camera.R;
import com.talriren.gif.listeners.SingleClickListener;
import com.talriren.gif.model.BottomIconItem;

import java.util.ArrayList;
import java.util.List;

public class BottomIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<BottomIconItem> items = new ArrayList<>();
    private SingleClickListener<Integer> listener = null;

    public BottomIconAdapter(Context ctx) {
        context = ctx;
        populateItems();
    }

    public void setOnIconSelectedListener(SingleClickListener<Integer> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconViewHolder myHolder = (IconViewHolder) holder;
        myHolder.touchArea.setSelected(items.get(position).isSelected());
        myHolder.icon.setImageResource(items.get(position).getIcon());

        // Nothing happens without a listener: the id is not sent and the selection does not move.
        // The position is read from the holder at click time, so it follows the row even if the
        // list shifted after binding.
        myHolder.touchArea.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(items.get(myHolder.getAdapterPosition()).getId());
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelected(i == myHolder.getAdapterPosition());
                }
                // A full refresh redraws the previously selected row as unselected as well as the
                // newly selected one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_text_bottom_button_item, null);
        return new IconViewHolder(view);
    }

    private void populateItems() {
        items.clear();

        // The third argument is the id sent to the listener; the extra true marks Color as the
        // initial selection.
        items.add(new BottomIconItem(R.drawable.ic_color_btn, "Color", 0, true));
        items.add(new BottomIconItem(R.drawable.ic_font_btn, "Font", 1));
    }

    private class IconViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView icon;
        private final LinearLayout touchArea;

        public IconViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            touchArea = itemView.findViewById(R.id.touch);
        }
    }
}
