/*
 * Shows a fixed palette of color swatches and reports the chosen ARGB value to a listener. The
 * palette and its selection flags live in static lists, so every ColorAdapter instance shares the
 * same selection state, and constructing a new one resets it for all. A tap updates the flags by
 * color, notifies the listener, then redraws every row.
 */
package com.talriren.gif.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talriren.gif.camera.R;
import com.talriren.gif.listeners.SingleClickListener;
import com.talriren.gif.model.ColorItem;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries are packed ARGB ints. ITEMS is built from this array in the same order, so one
     * position indexes both.
     */
    private final static int[] COLORS = {
            Color.WHITE, -333252, -20161, -502182,
            -1225216, -7324629, -49768, -1415425,
            -7855136, -11780942, -13805133, -12747009,
            -15293986, -15618658, -10688886, -16734651,
            -6105288, Color.LTGRAY, -5857634, -9211021,
            -14540254
    };

    private final static List<ColorItem> ITEMS = new ArrayList<>();

    static {
        for (int c : COLORS){
            // White starts selected until a constructor resets the flags.
            ITEMS.add(new ColorItem(c, c == Color.WHITE));
        }
    }

    private Context context;
    private SingleClickListener<Integer> listener = null;

    public ColorAdapter(Context ctx, int selected) {
        context = ctx;
        for(ColorItem item : ITEMS){
            // If no swatch equals the given color, none is selected and getSelectedIndex falls
            // back to 0, the white swatch.
            item.setSelected(item.getColor() == selected);
        }
    }

    public int getSelectedIndex() {
        for (int i = 0; i < ITEMS.size(); i++) {
            if (ITEMS.get(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return ITEMS.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ColorViewHolder myHolder = (ColorViewHolder) holder;

        myHolder.thumb.setImageDrawable(new ColorDrawable(COLORS[position]));
        myHolder.container.setSelected(ITEMS.get(position).isSelected());
        myHolder.thumb.setOnClickListener(v -> {
            for (ColorItem item : ITEMS) {
                // Selection is matched by color value, so any entry equal to the tapped color is
                // marked, and the flags change even when no listener is set.
                item.setSelected(item.getColor() == ITEMS.get(position).getColor());
            }
            if (listener != null) {
                listener.onClick(COLORS[position]);
            }
            ColorAdapter.this.notifyDataSetChanged();
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color, null);
        return new ColorViewHolder(view);
    }

    public void setOnColorSelectedListener(SingleClickListener<Integer> listener) {
        this.listener = listener;
    }

    private class ColorViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumb;
        private final LinearLayout container;

        ColorViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            container = itemView.findViewById(R.id.container);
        }
    }
}
