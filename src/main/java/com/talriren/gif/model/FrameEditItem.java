/*
 * Pairs a frame bitmap with its index, both fixed at construction, plus a selection flag that can
 * change. The two-argument constructor passes false for that flag.
 */
package com.talriren.gif.model;

import android.graphics.Bitmap;

public class FrameEditItem {

    private final Bitmap bitmap;
    private final int index;
    private boolean selected = false;

    public FrameEditItem(Bitmap bitmap, int index) {
        this(bitmap, index, false);
    }

    public FrameEditItem(Bitmap bitmap, int index, boolean selected) {
        this.bitmap = bitmap;
        this.selected = selected;
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
