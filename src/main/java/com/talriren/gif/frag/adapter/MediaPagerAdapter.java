/*
 * Supplies the two pages of a fragment pager from the activity's support fragment manager.
 */
package com.talriren.gif.frag.adapter;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.talriren.gif.frag.GiphyGifsFragment;
import com.talriren.gif.frag.LocalGifsFragment;

/**
 * Pages between the Giphy GIFs and the local GIFs.
 */
public class MediaPagerAdapter extends FragmentPagerAdapter {
    private final FragmentActivity activity;

    public MediaPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the Giphy page and any other position the local page. FragmentPagerAdapter
        // calls getItem only when it holds no fragment for that position, so building a new one
        // here is expected.
        return position == 0 ? new GiphyGifsFragment() : new LocalGifsFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
