/*
 * Holds a fixed effect id and label plus a selection flag.
 */
package com.talriren.gif.model;

/**
 * One entry of the filter list: the effect id (0 = none, else filter index + 1) and its label.
 */
public class FilterItem {
    /**
     * By the mapping above, the filter at index 2 has effect 3.
     */
    private final int effect;
    private final String text;
    /**
     * No constructor sets it, so every item starts unselected.
     */
    private boolean selected;

    public FilterItem(int effect, String text) {
        this.effect = effect;
        this.text = text;
    }

    public int getEffect() {
        return effect;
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
