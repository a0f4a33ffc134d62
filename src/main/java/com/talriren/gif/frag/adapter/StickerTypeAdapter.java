/*
 * Shows sticker categories from an AssetsInfo as icon tiles, one of them selected. setAssetsInfo
 * installs the data and replays the click listener for each entry already marked selected. Tapping
 * a tile reports that entry, then marks it as the only selected one and redraws.
 */
package com.talriren.gif.frag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talriren.gif.camera.R;
import com.talriren.gif.listeners.SingleClickListener;
import com.talriren.gif.share.AppUtils;
import com.talriren.gif.model.AssetsInfo;

public class StickerTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Stays null until setAssetsInfo runs, and getItemCount reads it directly, so data must be set
     * before the adapter is attached to a RecyclerView.
     */
    private AssetsInfo assetsInfo = null;
    private SingleClickListener<AssetsInfo.Data> clickListener = null;

    public StickerTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Set this before setAssetsInfo, or the replay of entries that are already selected is
     * skipped.
     */
    public void setClickListener(SingleClickListener<AssetsInfo.Data> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return assetsInfo.getData().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerTypeViewHolder vh = (StickerTypeViewHolder) holder;
        if (assetsInfo.getData().get(position).isSelected()) {
            vh.touchArea.setSelected(true);
        } else {
            vh.touchArea.setSelected(false);
        }
        // Icons live under the stickers asset folder, so an icon value of cats.png loads
        // stickers/cats.png.
        vh.icon.setImageBitmap(AppUtils.loadAssetBitmap(context, "stickers/" + assetsInfo.getData().get(position).getIcon()));
        // The click uses the position from bind time. Selection is updated only when a listener is
        // set, so without one taps change nothing.
        vh.touchArea.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(assetsInfo.getData().get(position));
                for (int i = 0; i < assetsInfo.getData().size(); i++) {
                    AssetsInfo.Data data = assetsInfo.getData().get(i);
                    if (i == position) {
                        data.setSelected(true);
                    } else {
                        data.setSelected(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_type, null);
        return new StickerTypeViewHolder(v);
    }

    public void setAssetsInfo(AssetsInfo info) {
        this.assetsInfo = info;
        for (AssetsInfo.Data data : info.getData()) {
            // Every selected entry is reported, so data with two selected entries calls the
            // listener twice, in list order.
            if (clickListener != null && data.isSelected()) {
                clickListener.onClick(data);
            }
        }
        notifyDataSetChanged();
    }

    private class StickerTypeViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final LinearLayout touchArea;

        StickerTypeViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.icon);
            this.touchArea = (LinearLayout) itemView.findViewById(R.id.touch);
        }
    }
}
