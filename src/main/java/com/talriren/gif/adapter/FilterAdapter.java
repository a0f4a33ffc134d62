/*
 * Shows a strip of filter thumbnails and reports the chosen effect id. Each thumbnail is a sample
 * drawable run through one of the FilterPack processors. The constructor loads the processors and
 * the sample bitmap once, and every bind after position 0 filters a fresh copy of that bitmap.
 * Selection is kept as flags on the FilterItem list and is set by effect id through
 * applySelection, both from taps and from selectFilter.
 */
package com.talriren.gif.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.photofilters.FilterPack;
import com.talriren.gif.camera.R;
import com.talriren.gif.listeners.SingleClickListener;
import com.talriren.gif.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Indexed by effect id minus 1. Effect 1 uses processors.get(0), and effect 13 needs at least 13
     * processors.
     */
    private final List<com.zomato.photofilters.imageprocessors.Filter> processors;
    private final Bitmap sourceImage;
    private SingleClickListener<Integer> listener = null;
    private final List<FilterItem> filters = new ArrayList<>();

    public FilterAdapter(Context ctx) {
        processors = FilterPack.getFilterPack(ctx);
        sourceImage = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.filter_image);

        // The first constructor argument is the effect id, which differs from list position after
        // index 2. "Mars" is at position 3 with effect 4.
        filters.add(new FilterItem(0, "NONE"));
        filters.add(new FilterItem(1, "Struck"));
        filters.add(new FilterItem(2, "Clarendon"));
        filters.add(new FilterItem(4, "Mars"));
        filters.add(new FilterItem(7, "Amazon"));
        filters.add(new FilterItem(8, "Starlit"));
        filters.add(new FilterItem(9, "Whisper"));
        filters.add(new FilterItem(10, "Lime"));
        filters.add(new FilterItem(13, "Adele"));
    }

    /**
     * Matches on effect id, not list position. An id that no filter has leaves nothing selected.
     */
    private void applySelection(int effect){
        for (FilterItem item : filters) {
            item.setSelected(item.getEffect() == effect);
        }
        notifyDataSetChanged();
    }

    public void setOnFilterSelectedListener(SingleClickListener<Integer> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FilterViewHolder myHolder = (FilterViewHolder) holder;
        // Position 0 is NONE with effect 0, which would index processors at -1, so it shows the
        // sample unfiltered. Other rows pass a mutable ARGB_8888 copy to processFilter, so the
        // shared sample itself is never handed over. This filtering runs again each time a row is
        // bound.
        Bitmap im = position == 0 ? sourceImage : processors.get(filters.get(myHolder.getAdapterPosition()).getEffect() - 1).processFilter(sourceImage.copy(Bitmap.Config.ARGB_8888, true));

        myHolder.thumb.setImageBitmap(im);
        myHolder.titleText.setText(filters.get(position).getText());
        myHolder.container.setSelected(filters.get(position).isSelected());
        myHolder.container.setOnClickListener(v -> {
            // This first call passes the position as if it were an effect id, so it picks the
            // right row only while position and effect agree. Tapping Mars, at position 3 with
            // effect 4, first selects nothing; the call below then selects Mars, but only when a
            // listener is set.
            applySelection(position);
            if (listener != null) {
                // The listener receives the effect id, not the position.
                listener.onClick(filters.get(position).getEffect());
                applySelection(filters.get(position).getEffect());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_thumbnail_item, null);
        return new FilterViewHolder(view);
    }

    /**
     * Takes an effect id, such as a value the listener was given earlier.
     */
    public void selectFilter(int effect) {
        applySelection(effect);
    }

    /**
     * Returns the list position, not the effect id. Returns 0 when nothing is selected.
     */
    public int getSelectedIndex(){
        for(int i = 0; i < filters.size(); i++){
            if (filters.get(i).isSelected()){
                return i;
            }
        }
        return 0;
    }

    private class FilterViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumb;
        private final TextView titleText;
        private final LinearLayout container;

        FilterViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            titleText = itemView.findViewById(R.id.tv_bottom_title);
            container = itemView.findViewById(R.id.container);
        }
    }
}
