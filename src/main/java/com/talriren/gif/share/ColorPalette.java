/*
 * Hands out placeholder colours in turn from six fixed opaque ARGB values through the one shared
 * INSTANCE. getColor is synchronized, so callers on any thread each move the single cursor on by
 * one step.
 */
package com.talriren.gif.share;

/**
 * Placeholder colours for GIF tiles that are still loading. Each call hands out the next colour
 * of a short list, so neighbouring tiles differ.
 */
public final class ColorPalette {

    public static final ColorPalette INSTANCE = new ColorPalette();

    private static final int[] COLORS = {0xFF455A64, 0xFF5D4037, 0xFF00796B, 0xFF512DA8, 0xFF1976D2, 0xFFC2185B};
    private int next = 0;

    private ColorPalette() {
    }

    public synchronized int getColor() {
        int color = COLORS[next];
        // Wraps from the last index back to the first: with six colours, next goes 5 → 0.
        next = (next + 1) % COLORS.length;
        return color;
    }
}
