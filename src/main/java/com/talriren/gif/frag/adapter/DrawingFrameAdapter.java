/*
 * Lists drawing frames, each row showing a thumbnail, a delete button and a range seekbar capped
 * at rangeMax. Row actions reach the caller through a single SingleClickListener of
 * AttributeHolder. A delete sends ActionType.DELETE with the frame id. Range drags go to
 * DrawingRangeListener, which reads the package-visible frames and clickListener fields, updates
 * the frame and reports an ActionType.RANGE holder.
 */
package com.talriren.gif.frag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talriren.gif.camera.R;
import com.talriren.gif.listeners.SingleClickListener;
import com.talriren.gif.model2.ActionType;
import com.talriren.gif.model.AttributeHolder;
import com.talriren.gif.model.DrawingFrame;
import com.talriren.gif.views.RangeSeekbar;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class DrawingFrameAdapter extends RecyclerView.Adapter<DrawingFrameAdapter.DrawingFrameViewHolder> {
    private final Context context;
    SingleClickListener<AttributeHolder> clickListener;
    List<DrawingFrame> frames = new ArrayList<>();
    private final int rangeMax;

    public DrawingFrameAdapter(Context context, int rangeMax) {
        this.context = context;
        this.rangeMax = rangeMax;
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    /**
     * Keeps the caller's list object itself rather than a copy; a null list would make
     * getItemCount and getFrameCount throw.
     */
    public void setFrames(List<DrawingFrame> frames) {
        this.frames = frames;
        Timber.d("data in drawingFrames :: %s", frames);
        notifyDataSetChanged();
    }

    @Override
    public DrawingFrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.list_item_draw_range, parent, false);
        return new DrawingFrameViewHolder(view);
    }

    public int getFrameCount() {
        return frames.size();
    }

    public void setClickListener(SingleClickListener<AttributeHolder> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(DrawingFrameViewHolder holder, final int position) {
        final DrawingFrame frame = frames.get(position);
        holder.thumbnail.setImageBitmap(frame.getThumbnail());
        // The list position is read at tap time rather than at bind time, so a row that moved
        // after binding still deletes its current frame. A tap while the list refreshes is dropped.
        holder.deleteButton.setOnClickListener(view -> {
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            AttributeHolder tempHolder = new AttributeHolder(ActionType.DELETE);
            tempHolder.addId(frames.get(holder.getAdapterPosition()).getId());
            if (clickListener != null) {
                clickListener.onClick(tempHolder);
            }
        });
        // Start, end and max are chained and then committed with apply(); max is the constructor's
        // rangeMax, so every row uses the same scale.
        holder.rangeSeekbar
                .setStartValue(frame.getStart())
                .setEndValue(frame.getEnd())
                .setMaxValue(rangeMax)
                .apply();
        // Each bind attaches a new listener carrying that bind's position, which
        // DrawingRangeListener uses to find the frame to update.
        holder.rangeSeekbar.setOnRangeSeekbarChangeListener(new DrawingRangeListener(this, holder, position));
        // The final-value listener only logs the released min and max; range changes are reported
        // through the change listener above.
        holder.rangeSeekbar.setOnRangeSeekbarFinalValueListener(
                (minValue, maxValue) -> Timber.d("just print values min:%s max:%s",
                        minValue.intValue(), maxValue.intValue()));
    }

    /**
     * The two frame text views are package-visible because DrawingRangeListener writes the start
     * and end labels into them.
     */
    static class DrawingFrameViewHolder extends RecyclerView.ViewHolder {
        final TextView endFrameText;
        final TextView startFrameText;
        private final ImageView thumbnail;
        private final RangeSeekbar rangeSeekbar;
        private final ImageButton deleteButton;

        private DrawingFrameViewHolder(View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            thumbnail = itemView.findViewById(R.id.iv_draw_thumbnail);
            rangeSeekbar = itemView.findViewById(R.id.seekBar);
            endFrameText = itemView.findViewById(R.id.tvEndFrame);
            startFrameText = itemView.findViewById(R.id.tvStartFrame);
        }
    }
}
