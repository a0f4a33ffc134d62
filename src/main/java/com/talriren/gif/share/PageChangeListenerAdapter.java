package com.talriren.gif.share;

import android.support.v4.view.ViewPager;

public class PageChangeListenerAdapter implements ViewPager.f_2 {
    @Override
    public void a(int position) {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }
}
