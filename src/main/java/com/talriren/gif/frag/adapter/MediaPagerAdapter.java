package com.talriren.gif.frag.adapter;

import android.support.v4.app.D;
import android.support.v4.app.Fragment;
import android.support.v4.app.o;

import com.talriren.gif.frag.GiphyGifsFragment;
import com.talriren.gif.frag.LocalGifsFragment;

/**
 * Pages between the Giphy GIFs and the local GIFs.
 */
public class MediaPagerAdapter extends D {
    private final o activity;

    /**
     * Pages are managed by the activity's support fragment manager.
     */
    public MediaPagerAdapter(o activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    @Override
    public Fragment b(int position) {
        // Position 0 is the Giphy page and any other position is the local page. A new fragment is
        // built on each call.
        return position == 0 ? new GiphyGifsFragment() : new LocalGifsFragment();
    }

    @Override
    public int a() {
        // Fixed at two pages, matching the two cases above.
        return 2;
    }
}
