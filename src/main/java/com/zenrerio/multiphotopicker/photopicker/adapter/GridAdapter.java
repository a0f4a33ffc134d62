/*
 * Shows photos as grid cells whose selection state is the selected flag on each ImageModel.
 * Selected cells are drawn scaled to 90% and marked selected. setSelected, selectRangeChange and
 * unSelectAll write the flags. The first two notify only cells whose flag changed; unSelectAll
 * refreshes every cell. getSelectedSize counts the flags across the whole list. The long-click
 * listener is attached when cells are created, so it must be set before the RecyclerView builds
 * them.
 */
package com.zenrerio.multiphotopicker.photopicker.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;

import com.zenrerio.multiphotopicker.photopicker.model.ImageModel;
import com.zenrerio.multiphotopicker.photopicker.utils.GlideApp;
import com.zenrerio.multiphotopicker.photopicker.utils.ItemClickListener;

import timber.log.Timber;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<ImageModel> list;
    private ItemClickListener<ImageModel> listener = null;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;


    public GridAdapter(Context context, List<ImageModel> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * The range includes both ends. Items that are already selected are skipped, so only changed
     * cells are rebound. Bounds are checked in selectRangeChange, not here.
     */
    private void dataSelect(int start, int end) {
        for (int i = start; i <= end; i++) {
            ImageModel data = getItem(i);
            if (data.isSelected()) continue;
            data.setSelected(true);
            notifyItemChanged(i);
        }
    }

    /**
     * Mirror of dataSelect: the range includes both ends, and only items that are currently
     * selected are cleared and rebound.
     */
    private void dataUnselect(int start, int end) {
        for (int i = start; i <= end; i++) {
            ImageModel data = getItem(i);
            if (!data.isSelected()) continue;
            data.setSelected(false);
            notifyItemChanged(i);
        }
    }

    public ImageModel getItem(int pos) {
        return list.get(pos);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it bypass every notify
     * call.
     */
    public List<ImageModel> getList() {
        return list;
    }

    public int getSelectedSize() {
        // The empty check only skips the loop; an empty list would count 0 anyway.
        if (list.isEmpty()) return 0;
        int count = 0;
        for (ImageModel item : list) {
            if (item.isSelected()) count++;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageHolder imageHolder = (ImageHolder) holder;
        final ImageModel item = list.get(position);
        if (item.isSelected()) {
            // Both branches set the scale and the selected state, so a recycled holder never keeps
            // the look of its previous item.
            ViewCompat.setScaleX(imageHolder.container, 0.9f);
            ViewCompat.setScaleY(imageHolder.container, 0.9f);
            imageHolder.touch.setSelected(true);
        } else {
            ViewCompat.setScaleX(imageHolder.container, 1.0f);
            ViewCompat.setScaleY(imageHolder.container, 1.0f);
            imageHolder.touch.setSelected(false);
        }

        Timber.d("sample data : %s", item);
        GlideApp.with(context)
                .asBitmap()
                .load(item.getPathFile())
                .placeholder(DrawableRes.piclist_icon_default)
                .into(imageHolder.imageItem);

        // endsWith is case-sensitive, so only these two casings show the badge; a name ending in
        // .Gif shows none.
        if (item.getPathFile().endsWith(".gif") || item.getPathFile().endsWith(".GIF")) {
            imageHolder.ivIsGif.setVisibility(View.VISIBLE);
        } else {
            // recycled holders may still show the badge of a previous gif item
            imageHolder.ivIsGif.setVisibility(View.GONE);
        }

        // The listener field is read at tap time, and the item is captured at bind time.
        imageHolder.touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.piclist_row_list_album, null);
        // Attached once per created view, so a long-click listener set later reaches only cells
        // created after that.
        v.setOnLongClickListener(longClickListener);
        v.setOnClickListener(clickListener);
        return new ImageHolder(v);
    }

    public void removeItem(int position) {
        // Removes the item from the list and animates only that row; the items after it move down
        // one position.
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void selectRangeChange(int start, int end, boolean selectDirection) {
        // A range that starts below 0 or ends past the last index is ignored. A start greater than
        // the end does nothing, because the loop never runs. Example: with size 10, start 2 and
        // end 12 is dropped, while start 2 and end 5 changes items 2 to 5.
        if (start < 0 || end >= list.size()) return;
        if (selectDirection) {
            dataSelect(start, end);
        } else {
            dataUnselect(start, end);
        }
    }


    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setListener(ItemClickListener<ImageModel> listener) {
        this.listener = listener;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setSelected(int position, boolean selected) {
        // Notifies only when the flag actually changes, so an unchanged cell is not rebound. A
        // position out of range throws from get.
        if (list.get(position).isSelected() != selected) {
            list.get(position).setSelected(selected);
            notifyItemChanged(position);
        }
    }

    public void unSelectAll() {
        for (ImageModel item : list) {
            if (item.isSelected()) item.setSelected(false);
        }
        // Refreshes every row, even when no item was selected.
        notifyDataSetChanged();
    }

    private class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageItem;
        private RelativeLayout container;
        private ImageView ivIsGif;
        View touch;

        public ImageHolder(View itemView) {
            super(itemView);
            imageItem = (ImageView) itemView.findViewById(IdRes.imageItem);
            ivIsGif = (ImageView) itemView.findViewById(IdRes.iv_is_gif);
            container = (RelativeLayout) itemView.findViewById(IdRes.container);
            // The whole cell is the tap target and carries the selected state set at bind.
            touch = itemView;
        }
    }
}
