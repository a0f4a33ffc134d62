/*
 * Describes one drawn stroke: its colour, stroke width, Path geometry and whether it erases
 * instead of painting. The constructor sets all four and there are no setters, but getPath hands
 * back the stored Path object itself, so changing that Path changes this stroke. toString prints
 * every field for logging.
 */
package com.talriren.gif.share;

import android.graphics.Path;

public class FingerPath {
    private int color;
    private boolean isErase = false;
    private Path path;
    private int strokeWidth;

    public FingerPath(int color, int strokeWidth, Path path, boolean isErase) {
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.path = path;
        this.isErase = isErase;
    }

    public int getColor() {
        return this.color;
    }

    public Path getPath() {
        return this.path; //returns the path drawn
    }

    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    public boolean isErase() {
        return isErase;
    }

    @Override
    public String toString() {
        return "FingerPath{" +
                "color=" + color +
                ", strokeWidth=" + strokeWidth +
                ", path=" + path +
                ", isErase=" + isErase +
                '}';
    }
}
