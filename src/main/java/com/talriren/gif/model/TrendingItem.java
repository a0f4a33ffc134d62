/*
 * Pairs fixed chip text with a selection flag that only setSelected can change after construction.
 */
package com.talriren.gif.model;

/**
 * One keyword chip: its text and whether it is the selected one.
 */
public class TrendingItem {
    private final String text;
    private boolean selected;

    /**
     * Selection is given at creation, so one chip can be marked from the start.
     */
    public TrendingItem(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
