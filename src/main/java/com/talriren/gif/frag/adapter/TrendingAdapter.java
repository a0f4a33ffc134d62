/*
 * Lists a fixed set of keyword chips with single selection, starting with the first keyword
 * selected. Tapping a chip passes its text to the keyword listener, then marks only that chip
 * selected and redraws. setFirstSelected lets the host either clear every selection or restore the
 * first chip as the only selected one.
 */
package com.talriren.gif.frag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.gif.camera.R;
import com.talriren.gif.listeners.SingleClickListener;
import com.talriren.gif.model.TrendingItem;

import java.util.ArrayList;
import java.util.List;

public class TrendingAdapter extends RecyclerView.Adapter<TrendingAdapter.TrendingHolder> {

    private final List<TrendingItem> keywords = new ArrayList<>();
    private final Context context;
    private SingleClickListener<String> keywordListener;

    public TrendingAdapter(Context context) {
        String trendingKeywords[] = {
                "Trending",
                "Happy",
                "Fun",
                "Thumbs Up",
                "OMG",
                "Thanks",
                "Sorry",
                "Ok",
                "No",
                "Sad",
                "Sleepy",
                "Lonely",
                "Angry",
                "Annoyed",
                "Scared",
                "Bored",
                "Congrats",
                "Hi",
                "Bye",
                "Hungry",
                "Tired",
                "Busy",
                "High five",
                "Hugs",
                "Dancing",
                "Wink ",
                "Clapping",
                "Shrug",
                "Animals",
                "Food"
        };
        // Only index 0, the "Trending" entry, starts selected.
        for (int i = 0; i < trendingKeywords.length; i++) {
            keywords.add(new TrendingItem(trendingKeywords[i], i == 0));
        }

        this.context = context;
    }


    /**
     * false clears all selections; true selects index 0 and clears the rest. Either way every row
     * is redrawn.
     */
    public void setFirstSelected(boolean selected) {
        if (!selected) {
            for (TrendingItem s : keywords) {
                s.setSelected(false);
            }
        } else {
            for(int i=0;i<keywords.size();i++) {
                keywords.get(i).setSelected(i == 0);
            }
        }
        notifyDataSetChanged();

    }


    @Override
    public int getItemCount() {
        return keywords.size();
    }


    @Override
    public TrendingHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TrendingHolder(LayoutInflater.from(context).inflate(R.layout.list_item_trending_keyword, viewGroup, false));
    }

    public void setKeywordListener(SingleClickListener<String> emitter) {
        this.keywordListener = emitter;
    }

    @Override
    public void onBindViewHolder(TrendingHolder viewHolder, int position) {
        viewHolder.label.setText(keywords.get(position).getText());
        viewHolder.touchArea.setSelected(keywords.get(position).isSelected());
        // The listener is told first, then the selection moves to this position; keywordListener
        // must be set before any tap, as it is called without a null check.
        viewHolder.touchArea.setOnClickListener(v -> {
            keywordListener.onClick(keywords.get(position).getText());
            for (int i = 0; i < keywords.size(); i++) {
                keywords.get(i).setSelected(position == i);
            }
            notifyDataSetChanged();
        });
    }

    static class TrendingHolder extends RecyclerView.ViewHolder {
        private final TextView label;
        private final LinearLayout touchArea;

        private TrendingHolder(View view) {
            super(view);
            label = view.findViewById(R.id.tvTrendingWord);
            touchArea = view.findViewById(R.id.llTouch);
        }
    }
}
