/*
 * Lists placed stickers, each row showing the sticker's asset image, its selection state and a
 * range seekbar capped at rangeMax. Tapping a preview makes that row the only selected item and
 * redraws the list. Dragging a seekbar goes through StickerRangeListener, which reports the
 * sticker's id and new range to the package-visible clickListener.
 */
package com.talriren.gif.frag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talriren.gif.camera.R;
import com.talriren.gif.listeners.SingleClickListener;
import com.talriren.gif.share.AppUtils;
import com.talriren.gif.model2.AttributeKey;
import com.talriren.gif.model.AttributeHolder;
import com.talriren.gif.model.StickerAdapterItem;
import com.talriren.gif.views.RangeSeekbar;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    private final Context context;
    /**
     * Package-visible so StickerRangeListener can call it. That listener calls it without a null
     * check, so it must be set before any range is dragged.
     */
    SingleClickListener<AttributeHolder> clickListener;
    private List<StickerAdapterItem> items = new ArrayList<StickerAdapterItem>();
    private final int rangeMax;

    public StickerAdapter(Context context, int rangeMax) {
        this.context = context;
        this.rangeMax = rangeMax;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list object, and the selection taps below write setSelected into its
     * items.
     */
    public void setItems(List<StickerAdapterItem> items) {
        this.items = items;
        Timber.d("data with size recived : %s ", items.size());
        notifyDataSetChanged();
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.list_item_sticker_range, parent, false);
        return new StickerViewHolder(view);
    }

    public void setClickListener(SingleClickListener<AttributeHolder> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int position) {
        final StickerAdapterItem item = items.get(position);
        Timber.d("data with thisngs :%s", item);

        // The item's PATH attribute names an asset, which AppUtils.loadAssetBitmap decodes again
        // at each bind.
        holder.preview.setImageBitmap(AppUtils.loadAssetBitmap(context, item.getAttribute(AttributeKey.PATH)));
        holder.preview.setSelected(item.isSelected());
        // selecting a sticker deselects all others
        holder.preview.setOnClickListener(v -> {
            // The position is read at tap time, so a moved row still selects its current item.
            // Example: tapping row 2 of 4 sets index 2 selected and 0, 1 and 3 unselected. During
            // a refresh NO_POSITION matches no index and clears every selection.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(holder.getAdapterPosition() == i);
            }
            notifyDataSetChanged();
        });
        // The START_FRAME and END_FRAME attributes seed the seekbar, which is capped by the shared
        // rangeMax.
        holder.rangeSeekbar
                .setStartValue(item.getAttributeAsInt(AttributeKey.START_FRAME))
                .setEndValue(item.getAttributeAsInt(AttributeKey.END_FRAME))
                .setMaxValue(rangeMax)
                .apply();
        // The listener receives the item object rather than a position, so its reports follow that
        // sticker.
        holder.rangeSeekbar.setOnRangeSeekbarChangeListener(new StickerRangeListener(this, holder, item));
    }

    static class StickerViewHolder extends RecyclerView.ViewHolder {
        final TextView endFrameText;
        final TextView startFrameText;
        private final ImageView preview;
        private final RangeSeekbar rangeSeekbar;

        private StickerViewHolder(View itemView) {
            super(itemView);
            preview = (ImageView) itemView.findViewById(R.id.ivMain);
            rangeSeekbar = (RangeSeekbar) itemView.findViewById(R.id.seekBar);
            endFrameText = (TextView) itemView.findViewById(R.id.tvEndFrame);
            startFrameText = (TextView) itemView.findViewById(R.id.tvStartFrame);
        }
    }
}
