/*
 * Shows trending GIF previews in a list and opens GifViewerActivity for a tapped GIF once its
 * preview has loaded. Each bind resets the holder's loaded flag and starts a Glide GIF load; its
 * TrendingGifLoadListener hides the spinner and sets the flag. Bind also installs a click callback
 * that checks the flag, then either launches the viewer or shows a loading-error toast.
 */
package com.talriren.gif.frag.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.talriren.gif.activity.GifViewerActivity;
import com.talriren.gif.camera.R;
import com.talriren.gif.listeners.OnItemClickListener;
import com.talriren.gif.model.response.GifData;
import com.talriren.gif.model.response.ImagesData;
import com.talriren.gif.share.ColorPalette;
import com.bumptech.glide.load.MultiTransformation;
import com.zenrerio.multiphotopicker.photopicker.utils.GlideApp;

import timber.log.Timber;

import java.util.List;

public class TrendingGifAdapter extends RecyclerView.Adapter<TrendingGifAdapter.TrendingGifViewHolder> {
    private final Activity activity;
    private final ColorPalette colorPalette = ColorPalette.INSTANCE;
    /*DisplayMetrics of Screen*/
    private final DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Computed once from the default display at construction; for example, a 1080 px wide screen
     * gives 540.
     */
    private final float halfScreenWidth;
    private List<GifData> gifs;

    public TrendingGifAdapter(Activity activity) {
        this.activity = activity;
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        halfScreenWidth = metrics.widthPixels / 2f;
    }

    public void setGifs(List<GifData> data) {
        gifs = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // gifs stays null until setGifs runs, and the list counts as empty until then.
        return gifs != null ? gifs.size() : 0;
    }

    @Override
    public TrendingGifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.list_item_trending, parent, false);
        return new TrendingGifViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrendingGifViewHolder holder, int position) {
        // A recycled holder may carry the loaded flag of its previous row.
        holder.loaded = false;
        try {
            // A missing images object or null entry throws NullPointerException, which is caught
            // and logged; the row then gets no new preview load.
            if (gifs.get(position).getImages().getPreviewGif() != null) {
                ImagesData previewData = gifs.get(position).getImages().getPreviewGif();
                // Both values are cast to float so the division is not integer division: a preview
                // 200 wide and 150 high gives 0.75, not 0. On a 1080 px screen the height is then
                // 0.75 × 540 = 405 px.
                float ratio = (float) Integer.parseInt(previewData.getHeight()) / (float) Integer.parseInt(previewData.getWidth());
                holder.preview.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.VISIBLE);
                // full width, height follows the GIF's aspect ratio
                ViewGroup.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ratio * halfScreenWidth));
                holder.preview.setLayoutParams(layoutParams);
                String url = previewData.getUrl();
                // The GIF is cached on disk as both source and decoded data, center-cropped and
                // given corners rounded by 5 px. A colour from the shared ColorPalette fills the
                // view while loading, and ic_warning shows on failure.
                GlideApp.with(activity).asGif().load(url)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .error(R.drawable.ic_warning)
                        .listener(new TrendingGifLoadListener(this, holder))
                        .transform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5)))
                        .placeholder(new ColorDrawable(colorPalette.getColor()))
                        .into(holder.preview);
            }
        } catch (NullPointerException exception) {
            Timber.e(exception);
        }

        // The callback is replaced on each bind and gets the layout position at tap time. Until
        // the load succeeds, loaded stays false and a tap shows the toast; otherwise the GIF's
        // images object goes into the data extra.
        holder.setCallback((view, clickPosition) -> {
            if (holder.loaded) {
                try {
                    Intent intent = new Intent(activity, GifViewerActivity.class);
                    intent.putExtra("data", gifs.get(clickPosition).getImages());
                    activity.startActivity(intent);
                } catch (NullPointerException exception) {
                    Timber.e(exception);
                }
            } else {
                Toast.makeText(activity, R.string.gif_loading_error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forwards clicks on the whole row to the callback set during bind, so onClick relies on a
     * bind having run first.
     */
    static class TrendingGifViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView preview;
        final ProgressBar progress;
        /**
         * Written by TrendingGifLoadListener and read by the click callback to decide whether to
         * open the viewer.
         */
        boolean loaded = false;
        private OnItemClickListener callback;

        private TrendingGifViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.imageView_gif);
            progress = itemView.findViewById(R.id.progress);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            callback.onItemClick(view, getLayoutPosition());
        }

        private void setCallback(OnItemClickListener callback) {
            this.callback = callback;
        }

    }
}
