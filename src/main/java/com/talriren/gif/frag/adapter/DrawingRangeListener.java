/*
 * Reacts to drags on one drawing frame's range seekbar. While the user drags, it rewrites the
 * row's start and end labels in one-based form and stores the new range in the frame at its
 * bind-time position. It then sends an ActionType.RANGE holder with the range and the frame id to
 * the adapter's listener. On release it only refreshes the labels.
 */
package com.talriren.gif.frag.adapter;

import com.talriren.gif.model2.ActionType;
import com.talriren.gif.listeners.RangeListener;
import com.talriren.gif.share.AppUtils;
import com.talriren.gif.model.AttributeHolder;
import com.talriren.gif.model.DrawingFrame;

import timber.log.Timber;

/**
 * Updates the frame labels of one drawing frame and reports its new range.
 */
class DrawingRangeListener implements RangeListener {
    final int position;
    final DrawingFrameAdapter.DrawingFrameViewHolder holder;
    final DrawingFrameAdapter adapter;

    DrawingRangeListener(DrawingFrameAdapter adapter, DrawingFrameAdapter.DrawingFrameViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onRangeChanged(Number minValue, Number maxValue) {
        Timber.d("valueChanged for Range adapter called %s %s", minValue, maxValue);
        holder.startFrameText.setText(AppUtils.toOneBasedString(minValue.intValue()));
        holder.endFrameText.setText(AppUtils.toOneBasedString(maxValue.intValue()));
        DrawingFrame frame = adapter.frames.get(position);
        // The frame is updated before the holder is sent, so a listener that reads the adapter's
        // frames already sees the new range.
        frame.updateStartEnd(minValue.intValue(), maxValue.intValue());
        AttributeHolder tempHolder = new AttributeHolder(ActionType.RANGE);
        tempHolder.addStartEnd(minValue.intValue(), maxValue.intValue());
        tempHolder.addId(frame.getId());
        // With no listener set, the frame is still updated locally, but the change is not
        // reported.
        if (adapter.clickListener != null) {
            adapter.clickListener.onClick(tempHolder);
        }
    }

    @Override
    public void onRangeReleased(Number minValue, Number maxValue) {
        Timber.d("init for Range adapter called %s %s", minValue, maxValue);
        holder.startFrameText.setText(AppUtils.toOneBasedString(minValue.intValue()));
        holder.endFrameText.setText(AppUtils.toOneBasedString(maxValue.intValue()));
    }

    @Override
    public void onMaxGapReached(boolean enable) { }
}
