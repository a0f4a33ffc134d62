/*
 * Three static helpers that work as a chain. decodeSampledBitmap decodes at a reduced sample size
 * and can pass its result to scaleBitmapToFit. scaleBitmapToFitWithContext converts dp to px
 * before calling the same method.
 */
package com.talriren.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Decodes and scales bitmaps, keeping their aspect ratio.
 */
public class BitmapUtils {

    /**
     * Decodes the file at path with a power-of-two sample size that keeps it at least reqWidth x
     * reqHeight, then, when scaleToFit is set, shrinks it to fit inside that box. Returns null when
     * the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight, boolean scaleToFit) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only the dimensions into options; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles while the next halving still covers the request. Example: 4000 x 3000 for 1000 x
        // 700 goes through 2 (2000 x 1500) and 4 (1000 x 750); 8 would give width 500, so 4 is
        // used.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        // Must be reset, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || !scaleToFit) {
            return bitmap;
        }
        return scaleBitmapToFit(bitmap, reqWidth, reqHeight, ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * Scales the bitmap to fit inside width x height keeping its aspect ratio. CENTER_INSIDE only
     * shrinks, so a smaller bitmap is returned as it is; the other scale types also enlarge.
     */
    public static Bitmap scaleBitmapToFit(Bitmap bitmap, int width, int height, ImageView.ScaleType scaleType) {
        // The smaller ratio is used so both sides fit. Example: 2000 x 1000 into 500 x 500 gives
        // min(0.25, 0.5) = 0.25, so the result is 500 x 250.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // At scale 1, or for an enlargement under CENTER_INSIDE, the very same object comes back,
        // which callers can test by reference.
        if (scale == 1f || (scaleType == ImageView.ScaleType.CENTER_INSIDE && scale > 1f)) {
            return bitmap;
        }
        // At least 1 px per side, since a very thin bitmap can round to 0, which
        // createScaledBitmap rejects.
        int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }

    /**
     * As scaleBitmapToFit, with width and height in dp of the context's display; recycleSource
     * recycles the given bitmap when a new one was made.
     */
    public static Bitmap scaleBitmapToFitWithContext(Context context, Bitmap bitmap, int width, int height,
                                                     ImageView.ScaleType scaleType, boolean recycleSource) {
        // Density turns dp into px: 100 dp at density 2.75 becomes 275 px.
        float density = context.getResources().getDisplayMetrics().density;
        Bitmap scaled = scaleBitmapToFit(bitmap, Math.round(width * density), Math.round(height * density), scaleType);
        // Recycles only when a new bitmap came back, so the returned one is never the recycled
        // one.
        if (recycleSource && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
