/*
 * Reacts to drags on one text item's range seekbar. While the user drags, it rewrites the row's
 * one-based labels and writes the new range into the adapter's item at its bind-time position. It
 * then sends a copy of all of that item's attributes tagged ActionType.RANGE. On release it only
 * refreshes the labels.
 */
package com.talriren.gif.frag.adapter;

import com.talriren.gif.model2.ActionType;
import com.talriren.gif.listeners.RangeListener;
import com.talriren.gif.share.AppUtils;
import com.talriren.gif.model.AttributeHolder;

import timber.log.Timber;

/**
 * Updates the frame labels of one text item and reports its new range.
 */
class TextRangeListener implements RangeListener {
    final int position;
    final TextRangeAdapter.TextRangeHolder holder;
    final TextRangeAdapter adapter;

    TextRangeListener(TextRangeAdapter adapter, TextRangeAdapter.TextRangeHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onRangeChanged(Number minValue, Number maxValue) {
        Timber.d("valueChanged for Range adapter called %s %s", minValue, maxValue);
        holder.startFrame.setText(AppUtils.toOneBasedString(minValue.intValue()));
        holder.endFrame.setText(AppUtils.toOneBasedString(maxValue.intValue()));
        // The item is updated first, so the copy below already holds the new start and end.
        adapter.items.get(position).addStartEnd(minValue.intValue(), maxValue.intValue());
        AttributeHolder attrHolder = new AttributeHolder();
        attrHolder.copyAttributes(adapter.items.get(position));
        attrHolder.addActionAttribute(ActionType.RANGE);
        // The adapter's listener is called without a null check, so it must be set before any
        // drag.
        adapter.clickListener.onClick(attrHolder);
    }

    @Override
    public void onRangeReleased(Number minValue, Number maxValue) {
        Timber.d("init for Range adapter called %s %s", minValue, maxValue);
        holder.startFrame.setText(AppUtils.toOneBasedString(minValue.intValue()));
        holder.endFrame.setText(AppUtils.toOneBasedString(maxValue.intValue()));
    }

    @Override
    public void onMaxGapReached(boolean enabled) { }
}
