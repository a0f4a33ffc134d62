/*
 * Pairs a colour int fixed at construction with a selection flag that only setSelected can change
 * afterwards.
 */
package com.talriren.gif.model;

/**
 * One entry of the text colour list: a colour and whether it is the selected one.
 */
public class ColorItem {
    private final int color;
    private boolean selected;

    /**
     * Selection is given at creation, with no default.
     */
    public ColorItem(int color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }

    public int getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
