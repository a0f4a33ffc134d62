/*
 * Shows the .gif files of one folder as a grid of thumbnails and passes a tapped file's path to a
 * click listener. openFolder rebuilds the URI list from MediaPathUtils.listFilesIn and toggles the
 * supplied empty-state view. Each bound row loads a center-cropped bitmap of its GIF with Glide.
 */
package com.talriren.gif.frag.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talriren.gif.camera.R;
import com.talriren.gif.MediaPathUtils;
import com.talriren.gif.listeners.SingleClickListener;
import com.talriren.gif.share.AppUtils;
import com.talriren.gif.views.SquareImageView;
import com.zenrerio.multiphotopicker.photopicker.utils.GlideApp;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalGifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Uri> uris = new ArrayList<>();
    private final Context context;
    private final TextView emptyView;
    private SingleClickListener<String> clickListener = null;

    public LocalGifAdapter(Context context, TextView emptyView) {
        this.context = context;
        this.emptyView = emptyView;
    }

    /**
     * The empty view is hidden only once at least one name ending in .gif is added. It is shown up
     * front when the listing is null or empty, or when AppUtils.isGifFile accepts none of the
     * files.
     */
    private void loadFolder(String path) {
        uris.clear();
        File[] files = MediaPathUtils.listFilesIn(path);
        if (files != null && files.length > 0) {
            if (!anyFileMatches(files)) {
                emptyView.setVisibility(View.VISIBLE);
            }
            for (File file : files) {
                // endsWith is case-sensitive, so only lowercase .gif names are listed; a.GIF and
                // b.png are both skipped.
                if (!file.getAbsolutePath().endsWith(".gif")) continue;
                uris.add(Uri.fromFile(file));
                Timber.d("files:%s", file.getAbsolutePath());
                emptyView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            Timber.d("No files found.");
        }
        // Runs even when nothing was found, so items of a previously opened folder disappear.
        notifyDataSetChanged();
    }

    public void setClickListener(SingleClickListener<String> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocalGifViewHolder vh = (LocalGifViewHolder) holder;
        final Uri uri = uris.get(position);
        // asBitmap makes Glide decode a still frame, so grid tiles do not animate.
        GlideApp.with(context).asBitmap().centerCrop().load(uri).into(vh.icon);
        vh.touchArea.setOnClickListener(view -> {
            if (clickListener != null) {
                // The URI was built with Uri.fromFile, so getPath gives back the absolute path of
                // the listed file.
                clickListener.onClick(uri.getPath());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_gif, null);
        return new LocalGifViewHolder(v);
    }

    public void openFolder(String path) {
        loadFolder(path);
        Timber.d("folder path is :%s", path);
    }

    /**
     * Returns at the first file AppUtils.isGifFile accepts. This result only decides the empty
     * view; the list itself is filtered by extension.
     */
    private boolean anyFileMatches(File[] files) {
        for (File file : files) {
            if (AppUtils.isGifFile(file.getAbsolutePath())) {
                return true;
            }
        }
        return false;
    }

    class LocalGifViewHolder extends RecyclerView.ViewHolder {
        private final SquareImageView icon;
        private final CardView touchArea;

        LocalGifViewHolder(View itemView) {
            super(itemView);
            this.icon = (SquareImageView) itemView.findViewById(R.id.icon);
            this.touchArea = (CardView) itemView.findViewById(R.id.touch);
        }
    }
}
