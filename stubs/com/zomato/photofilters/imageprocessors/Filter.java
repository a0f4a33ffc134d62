// Stand-in for zomato photofilters' Filter (com.zomato.photofilters.imageprocessors): a colour filter worked out pixel by pixel here.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * Per channel: contrast around mid-grey, then brightness, then a gain (the tint); last, the
 * saturation moves each pixel away from (more than 1) or towards (less than 1) its grey value.
 */
public class Filter {

    private final String name;
    private final int[][] channelTables = new int[3][256];
    private final float saturation;

    public Filter(String name, float contrast, int brightness, float saturation,
                  float redGain, float greenGain, float blueGain) {
        this.name = name;
        this.saturation = saturation;
        float[] gains = {redGain, greenGain, blueGain};
        for (int c = 0; c < 3; c++) {
            for (int v = 0; v < 256; v++) {
                channelTables[c][v] = clamp(((v - 128) * contrast + 128 + brightness) * gains[c]);
            }
        }
    }

    public String getName() {
        return name;
    }

    /** Changes the pixels of the mutable bitmap in place and returns it. */
    public Bitmap processFilter(Bitmap bitmap) {
        // Each pixel goes through the three precomputed tables and the saturation step in plain
        // Java, where the library runs its subfilters through its native image processor.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = channelTables[0][(p >> 16) & 0xff];
            int g = channelTables[1][(p >> 8) & 0xff];
            int b = channelTables[2][p & 0xff];
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            r = clamp(grey + (r - grey) * saturation);
            g = clamp(grey + (g - grey) * saturation);
            b = clamp(grey + (b - grey) * saturation);
            pixels[i] = (p & 0xff000000) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
    }
}
