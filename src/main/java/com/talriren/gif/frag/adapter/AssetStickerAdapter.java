/*
 * Shows the image files of one asset folder as a grid of clickable sticker tiles.
 * loadStickerCategory picks a folder under stickers, and loadAssets fills the path list from the
 * APK assets and refreshes the list. Each bound tile loads its image with Glide and hands its
 * asset path to the listener set through setClickListener.
 */
package com.talriren.gif.frag.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talriren.gif.camera.R;
import com.talriren.gif.listeners.SingleClickListener;
import com.talriren.gif.views.SquareImageView;
import com.crashlytics.android.Crashlytics;
import com.zenrerio.multiphotopicker.photopicker.utils.GlideApp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AssetStickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> assetPaths = new ArrayList<String>();
    private SingleClickListener<String> clickListener = null;

    public AssetStickerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is cleared first, so a failed listing leaves it empty instead of showing the
     * previous category. The IOException is only logged and reported to Crashlytics, and
     * notifyDataSetChanged still runs, so the view shows the empty list.
     */
    private void loadAssets(String folder) {
        assetPaths.clear();
        try {
            String[] assetsPath = context.getAssets().list(folder);
            for (String assetPath : assetsPath) {
                // AssetManager.list returns bare entry names, so the folder is prefixed: for
                // folder stickers/cats and entry a.png the stored path is stickers/cats/a.png.
                assetPaths.add(folder + File.separator + assetPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Crashlytics.log("Failed to load assests");
            Crashlytics.logException(e);
        }
        notifyDataSetChanged();
    }

    public void setClickListener(SingleClickListener<String> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return assetPaths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssetStickerViewHolder vh = (AssetStickerViewHolder) holder;
        final String path = assetPaths.get(position);
        GlideApp.with(context)
                .load(Uri.parse("file:///android_asset/" + path))
                .placeholder(R.drawable.ic_hourglass)
                .into(vh.icon);
        // The listener is set again on every bind, so a recycled tile reports its new path; with
        // no click listener set, the tap does nothing.
        vh.touchArea.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(path);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, null);
        return new AssetStickerViewHolder(v);
    }

    public void loadStickerCategory(String category) {
        loadAssets("stickers/" + category);
    }

    private class AssetStickerViewHolder extends RecyclerView.ViewHolder {
        private final SquareImageView icon;
        private final LinearLayout touchArea;

        private AssetStickerViewHolder(View itemView) {
            super(itemView);
            this.icon = (SquareImageView) itemView.findViewById(R.id.icon);
            this.touchArea = (LinearLayout) itemView.findViewById(R.id.touch);
        }
    }
}
