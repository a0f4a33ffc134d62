/*
 * Implements all three ViewPager page-change callbacks as empty methods, so subclasses need to
 * override only the callbacks they care about.
 */
package com.talriren.gif.share;

import android.support.v4.view.ViewPager;

public class PageChangeListenerAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
