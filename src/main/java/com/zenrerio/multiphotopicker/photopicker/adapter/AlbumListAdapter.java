/*
 * Binds album models to rows that show the name, the folder path and a Glide thumbnail loaded from
 * the item's file path. The list is held by reference and is replaced whole by updateData, which
 * refreshes every row. The click listener field is read when a tap happens, so setListener also
 * takes effect for rows that are already bound.
 */
package com.zenrerio.multiphotopicker.photopicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;

import com.zenrerio.multiphotopicker.photopicker.model.ImageModel;
import com.zenrerio.multiphotopicker.photopicker.utils.GlideApp;
import com.zenrerio.multiphotopicker.photopicker.utils.AlbumClickListener;

import java.io.File;
import java.util.List;

/**
 * Lists albums, one row each. A tap reports the row's adapter position through AlbumClickListener.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<ImageModel> list = null;
    private AlbumClickListener<Integer> listener = null;

    public AlbumListAdapter(Context context, List<ImageModel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because size() is called on it directly.
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageHolder imageHolder = (ImageHolder) holder;
        final ImageModel item = list.get(position);

        imageHolder.txtTitle.setText(item.getName());
        imageHolder.txtPath.setText(item.getPathFolder());
        // The thumbnail is built from a File made from getPathFile. The placeholder covers the
        // image while it loads, including when a recycled row is rebound.
        GlideApp.with(context)
                .asBitmap()
                .load(new File(item.getPathFile()))
                .placeholder(DrawableRes.piclist_icon_default)
                .into(imageHolder.imageItem);

        // Each bind sets a new listener on the row and replaces the one from the holder's earlier
        // item. It reports the position captured at bind time.
        imageHolder.touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlbumClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The row is inflated with no parent, so the layout params of the row's root in the layout
        // file are not applied to it.
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.piclist_row_album, null);
        return new ImageHolder(v);
    }

    public void setListener(AlbumClickListener<Integer> listener) {
        this.listener = listener;
    }

    public void updateData(List<ImageModel> viewModels) {
        // The caller's list is kept as is, not copied. Later changes the caller makes to it are
        // shown only after another notify call.
        list = viewModels;
        notifyDataSetChanged();
    }

    private class ImageHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtPath;
        ImageView imageItem, iconNext;
        RelativeLayout layoutRoot;
        View touch;

        public ImageHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(IdRes.name_album);
            txtPath = (TextView) itemView.findViewById(IdRes.path_album);
            imageItem = (ImageView) itemView.findViewById(IdRes.icon_album);
            iconNext = (ImageView) itemView.findViewById(IdRes.iconNext);
            layoutRoot = (RelativeLayout) itemView.findViewById(IdRes.layoutRoot);
            // The whole row is the tap target.
            touch = itemView;
        }
    }
}
