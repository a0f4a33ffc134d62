/*
 * Converts the NV21 bytes inside rect to opaque ARGB pixels and compresses them as JPEG through
 * Bitmap, in place of YuvImage.compressToJpeg under Robolectric.
 */
package com.talriren.gif.host;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's YuvImage.compressToJpeg: Robolectric has no JPEG encoder for YUV frames, so the NV21 frame is
 * turned into ARGB pixels here and compressed through Bitmap, as a device's framework would do it natively.
 */
@Implements(YuvImage.class)
public class ShadowYuvImage {
    @RealObject
    private YuvImage yuvImage;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] data = yuvImage.getYuvData();
        int width = yuvImage.getWidth();
        int[] pixels = new int[rect.width() * rect.height()];
        for (int y = rect.top; y < rect.bottom; y++) {
            // In NV21, width*height luma bytes come first, and then each row of interleaved V,U
            // pairs serves two pixel rows; with width 4 and height 2, rows 0 and 1 both read
            // chroma from byte 8.
            int uvRow = width * yuvImage.getHeight() + (y >> 1) * width;
            for (int x = rect.left; x < rect.right; x++) {
                int luma = data[y * width + x] & 0xff;
                // x & ~1 rounds down to even, so pixels 4 and 5 share one V,U pair, V first.
                int v = (data[uvRow + (x & ~1)] & 0xff) - 128;
                int u = (data[uvRow + (x & ~1) + 1] & 0xff) - 128;
                // These are the full-range BT.601 coefficients; clamp rounds each channel and
                // holds it to 0..255.
                int r = clamp(luma + 1.402f * v);
                int g = clamp(luma - 0.344f * u - 0.714f * v);
                int b = clamp(luma + 1.772f * u);
                pixels[(y - rect.top) * rect.width() + x - rect.left] = 0xff000000 | r << 16 | g << 8 | b;
            }
        }
        return Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
