/*
 * Fixed tab data plus a selection flag; the three-argument constructor delegates to the
 * four-argument one with selected false.
 */
package com.talriren.gif.model;

import android.support.annotation.DrawableRes;

/**
 * One tab of the text attribute editor: its icon, title and the id reported on a tap.
 */
public class BottomIconItem {
    /**
     * A drawable resource id, per the constructor's annotation, not a loaded drawable.
     */
    private final int icon;
    private final String title;
    private final int id;
    /**
     * The only field that can change after construction.
     */
    private boolean selected;

    public BottomIconItem(@DrawableRes int icon, String title, int id) {
        this(icon, title, id, false);
    }

    public BottomIconItem(@DrawableRes int icon, String title, int id, boolean selected) {
        this.icon = icon;
        this.title = title;
        this.id = id;
        this.selected = selected;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
