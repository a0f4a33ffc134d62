/*
 * Keeps one immutable ARGB_8888 frame and hands out writable copies of it; freeBitmap ends its
 * use.
 */
package com.talriren.gif.ndk;

import android.graphics.Bitmap;

/**
 * Holds one frame for FrameProcessor in a Java bitmap. The frame is copied, so the caller may
 * recycle the bitmap it handed in.
 */
public class JniHelper {

    private Bitmap storedBitmap;

    public JniHelper(Bitmap bitmap) {
        // The stored copy is immutable, so nothing can draw on it directly; getBitmap is the way
        // to get a writable frame.
        storedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public Bitmap getStoredBitmap() {
        return storedBitmap;
    }

    /**
     * A new mutable ARGB_8888 copy on every call: filters change it in place, the export draws on
     * it and recycles it.
     */
    public synchronized Bitmap getBitmap() {
        return storedBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Shares the lock with getBitmap, so a copy is never taken while recycling; after this,
     * getBitmap would dereference null.
     */
    public synchronized void freeBitmap() {
        if (storedBitmap != null) {
            storedBitmap.recycle();
            storedBitmap = null;
        }
    }
}
