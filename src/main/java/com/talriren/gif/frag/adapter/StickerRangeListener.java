/*
 * Reacts to drags on one sticker's range seekbar. While the user drags, it rewrites the row's
 * one-based start and end labels and reports an AttributeHolder with the sticker's ID and the new
 * range. On release it only refreshes the labels.
 */
package com.talriren.gif.frag.adapter;

import com.talriren.gif.model2.AttributeKey;
import com.talriren.gif.listeners.RangeListener;
import com.talriren.gif.share.AppUtils;
import com.talriren.gif.model.AttributeHolder;
import com.talriren.gif.model.StickerAdapterItem;

/**
 * Updates the frame labels of one sticker and reports its new range.
 */
class StickerRangeListener implements RangeListener {
    final StickerAdapterItem item;
    final StickerAdapter.StickerViewHolder holder;
    final StickerAdapter adapter;

    StickerRangeListener(StickerAdapter adapter, StickerAdapter.StickerViewHolder holder, StickerAdapterItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onRangeChanged(Number minValue, Number maxValue) {
        holder.startFrameText.setText(AppUtils.toOneBasedString(minValue.intValue()));
        holder.endFrameText.setText(AppUtils.toOneBasedString(maxValue.intValue()));
        // Only a new holder with the copied ID and the range is sent; the item's own attributes
        // are not changed here, and the adapter's listener must be non-null.
        adapter.clickListener.onClick(new AttributeHolder().copyAttribute(AttributeKey.ID, item).addStartEnd(minValue.intValue(), maxValue.intValue()));
    }

    @Override
    public void onRangeReleased(Number minValue, Number maxValue) {
        holder.startFrameText.setText(AppUtils.toOneBasedString(minValue.intValue()));
        holder.endFrameText.setText(AppUtils.toOneBasedString(maxValue.intValue()));
    }

    @Override
    public void onMaxGapReached(boolean enabled) { }
}
