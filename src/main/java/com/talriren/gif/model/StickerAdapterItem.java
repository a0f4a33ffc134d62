/*
 * Takes its attributes from another AttributeHolder through the inherited copyAttributes, then
 * adds a selection flag the list can toggle.
 */
package com.talriren.gif.model;

/**
 * A placed sticker as shown in the sticker range list: a copy of the sticker's attributes plus a
 * selection flag.
 */
public class StickerAdapterItem extends AttributeHolder {
    private boolean selected;

    public StickerAdapterItem(AttributeHolder source, boolean selected) {
        copyAttributes(source);
        // Set after copyAttributes, so it is the only state not taken from source.
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
