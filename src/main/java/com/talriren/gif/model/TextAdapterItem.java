/*
 * Adds a selection flag to AttributeHolder; with only the default constructor, every item starts
 * unselected.
 */
package com.talriren.gif.model;

/**
 * A text overlay as shown in the text range list: its attributes plus a selection flag.
 */
public class TextAdapterItem extends AttributeHolder {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
