/*
 * Lists a fixed set of fonts, each previewed in its own typeface, and reports the asset path of
 * the font the user taps. The constructor builds the list and restores the earlier choice by path.
 * Binding loads the typeface for the row. A tap forwards the path, moves the selection flag to
 * that row and redraws every row. The same path strings serve as the listener payload and as the
 * key for restoring the selection, with "default" standing for the system font.
 */
package com.talriren.gif.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.gif.camera.R;
import com.talriren.gif.listeners.SingleClickListener;
import com.talriren.gif.model.FontItem;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<FontItem> fonts = new ArrayList<>();
    private final Context context;
    private SingleClickListener<String> listener = null;

    public FontAdapter(Context ctx, String lastSelectedPath) {
        context = ctx;
        populateFonts(lastSelectedPath);
    }

    /**
     * Returns the list position of the first selected font, or 0, the Default row, when none is
     * selected, for example after a saved path that matches nothing.
     */
    public int getSelectedIndex() {
        for (int i = 0; i < fonts.size(); i++) {
            if (fonts.get(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder myHolder = (FontViewHolder) holder;
        // "default" is the only path not loaded from assets; it sets the system font, which a
        // recycled row may not show. Every other path is opened with createFromAsset on each bind.
        if (!fonts.get(position).getPath().equalsIgnoreCase("default")) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fonts.get(position).getPath());
            myHolder.previewText.setTypeface(typeface);
        } else {
            myHolder.previewText.setTypeface(Typeface.DEFAULT);
        }
        myHolder.touchArea.setSelected(fonts.get(position).isSelected());
        myHolder.nameText.setText(fonts.get(position).getName());
        // Without a listener the tap is ignored entirely: no path is sent and the selection stays
        // where it is. The holder's position is read at click time rather than the one bound.
        myHolder.touchArea.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(fonts.get(myHolder.getAdapterPosition()).getPath());
                for (int i = 0; i < fonts.size(); i++) {
                    fonts.get(i).setSelected(i == myHolder.getAdapterPosition());
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_font_item, null);
        return new FontViewHolder(view);
    }

    public void setOnFontSelectedListener(SingleClickListener<String> listener) {
        this.listener = listener;
    }

    private void populateFonts(String lastSelectedPath) {
        fonts.clear();
        // Default starts selected, and stays selected when lastSelectedPath is null or empty,
        // because the loop below is then skipped.
        fonts.add(new FontItem("default", "Default", true));
        // List order, not the number in the file name, sets the position that getSelectedIndex
        // returns; font_7 sits at position 1.
        fonts.add(new FontItem("fonts/font_7.ttf", "Unica One"));
        fonts.add(new FontItem("fonts/font_1.ttf", "Milasian Circa"));
        fonts.add(new FontItem("fonts/font_2.ttf", "Bunya Light"));
        fonts.add(new FontItem("fonts/font_3.ttf", "Vacer Sans "));
        fonts.add(new FontItem("fonts/font_4.ttf", "Archivo Black"));
        fonts.add(new FontItem("fonts/font_5.ttf", "Cutive Mono"));
        fonts.add(new FontItem("fonts/font_6.ttf", "Average Sans"));
        fonts.add(new FontItem("fonts/font_8.ttf", "Text Me One"));
        fonts.add(new FontItem("fonts/font_9.ttf", "Swanky"));
        fonts.add(new FontItem("fonts/font_10.ttf", "Waiting"));
        fonts.add(new FontItem("fonts/font_12.ttf", "Nothing"));
        fonts.add(new FontItem("fonts/font_13.ttf", "Sigmar One"));
        fonts.add(new FontItem("fonts/font_14.ttf", "Luckiest Guy"));
        fonts.add(new FontItem("fonts/font_15.ttf", "Marker"));
        fonts.add(new FontItem("fonts/font_19.ttf", "Special Elite"));
        fonts.add(new FontItem("fonts/font_20.ttf", "Handwriting"));
        fonts.add(new FontItem("fonts/font_21.ttf", "Limelight"));
        fonts.add(new FontItem("fonts/font_22.ttf", "Sniglet"));
        fonts.add(new FontItem("fonts/font_23.ttf", "Monoton"));
        fonts.add(new FontItem("fonts/font_26.ttf", "Many Weatz"));
        fonts.add(new FontItem("fonts/font_28.ttf", "Swiss"));
        fonts.add(new FontItem("fonts/font_29.ttf", "Kranky"));
        fonts.add(new FontItem("fonts/font_30.ttf", "Another Hand"));

        // A non-empty path clears every other flag, including Default's, and marks the
        // case-insensitive match; with no match nothing is selected. Example: "FONTS/FONT_9.TTF"
        // selects Swanky at position 9.
        if (lastSelectedPath != null && !lastSelectedPath.isEmpty()) {
            for (FontItem item : fonts) {
                item.setSelected(item.getPath().equalsIgnoreCase(lastSelectedPath));
            }
        }
    }

    private class FontViewHolder extends RecyclerView.ViewHolder {
        private final TextView previewText;
        private final TextView nameText;
        private final LinearLayout touchArea;

        public FontViewHolder(View itemView) {
            super(itemView);
            previewText = itemView.findViewById(R.id.text);
            nameText = itemView.findViewById(R.id.tv_font_name);
            touchArea = itemView.findViewById(R.id.touch);
        }
    }
}
