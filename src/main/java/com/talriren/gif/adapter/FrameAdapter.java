/*
 * Shows the fixed catalog of overlay frames as thumbnails and reports the tapped position to a
 * listener. FRAMES is public and static, so the catalog and its selection flags are shared by
 * every instance and by any other code that reads the full drawable for a position. A tap, or a
 * call to selectFrame, clears all flags, sets one and redraws the strip.
 */
package com.talriren.gif.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.gif.camera.R;
import com.talriren.gif.listeners.SingleClickListener;
import com.talriren.gif.model.FrameItem;

import java.util.ArrayList;
import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Order matters: the listener and selectFrame work with positions in this list, so inserting
     * an entry shifts the position of every later frame.
     */
    public static final List<FrameItem> FRAMES = new ArrayList<>();

    private SingleClickListener<Integer> listener = null;

    static {

        // Each entry takes a thumbnail drawable, a full drawable and a title; None uses the same
        // icon for both. No entry starts selected.
        FRAMES.add(new FrameItem(R.drawable.ic_not_allowed, R.drawable.ic_not_allowed, "None"));
        FRAMES.add(new FrameItem(R.drawable.th_border1, R.drawable.border1, "White"));
        FRAMES.add(new FrameItem(R.drawable.th_border3, R.drawable.border3, "Dark"));
        FRAMES.add(new FrameItem(R.drawable.th_frame1, R.drawable.frame1, "Yellowish"));
        FRAMES.add(new FrameItem(R.drawable.th_frame2, R.drawable.frame2, "Slim"));
        FRAMES.add(new FrameItem(R.drawable.th_frame3, R.drawable.frame3, "Tinted"));
        FRAMES.add(new FrameItem(R.drawable.th_frame5, R.drawable.frame5, "Reel"));
        FRAMES.add(new FrameItem(R.drawable.th_black2, R.drawable.black2, "Movie"));
        FRAMES.add(new FrameItem(R.drawable.th_border4, R.drawable.border4, "Cornered"));
        FRAMES.add(new FrameItem(R.drawable.th_bulge1, R.drawable.bulge1, "Bulged"));
        FRAMES.add(new FrameItem(R.drawable.th_bulge2, R.drawable.bulge2, "Bulged 2"));
        FRAMES.add(new FrameItem(R.drawable.th_postage, R.drawable.postage, "Semi"));
        FRAMES.add(new FrameItem(R.drawable.th_halftone2, R.drawable.halftone2, "Blend"));
        FRAMES.add(new FrameItem(R.drawable.th_mask1, R.drawable.mask1, "Circle"));
        FRAMES.add(new FrameItem(R.drawable.th_mask2, R.drawable.mask2, "Heart"));
        FRAMES.add(new FrameItem(R.drawable.th_mask4, R.drawable.mask4, "Octgon"));
        FRAMES.add(new FrameItem(R.drawable.th_mask6, R.drawable.mask6, "Hexgon"));
        FRAMES.add(new FrameItem(R.drawable.th_mask9, R.drawable.mask9, "Mirror"));
    }

    private void updateSelection(int position ){
        for (FrameItem frame : FRAMES) {
            frame.setSelected(false);
        }
        // All flags are cleared before the lookup, so an out-of-range position throws
        // IndexOutOfBoundsException with nothing selected.
        FRAMES.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    public void setOnFrameSelectedListener(SingleClickListener<Integer> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return FRAMES.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FrameViewHolder myHolder = (FrameViewHolder) holder;
        myHolder.titleText.setText(FRAMES.get(position).getTitle());
        myHolder.thumbView.setImageResource(FRAMES.get(position).getThumbnail());
        myHolder.container.setSelected(FRAMES.get(position).isSelected());

        myHolder.container.setOnClickListener(view -> {
            // The selection moves before the listener is called and whether or not one is set, and
            // the position used is the one captured at bind time.
            updateSelection(position);
            if (listener != null) {
                listener.onClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.thumbnail_item, null);
        return new FrameViewHolder(view);
    }

    /**
     * Falls back to 0 when nothing is selected, which is also the position of the None frame, so a
     * caller cannot tell the two cases apart.
     */
    public int getSelectedIndex(){
        for(int i = 0; i < FRAMES.size(); i++){
            if (FRAMES.get(i).isSelected()){
                return i;
            }
        }
        return 0;
    }

    /**
     * Takes a list position, the same value the listener receives, so a saved choice can be
     * restored.
     */
    public void selectFrame(int position) {
        updateSelection(position);
    }

    private class FrameViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbView;
        private final LinearLayout container;
        private final TextView titleText;

        private FrameViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            container = itemView.findViewById(R.id.container);
            titleText = itemView.findViewById(R.id.tv_bottom_title);
        }
    }
}
