package com.talriren.gif.model;

/**
 * Thumbnail and icon are int values, not bitmaps. Selection starts false and changes only through
 * setSelected.
 */
public class FrameItem {
    private int thumbnail;
    private int icon;
    private String title;
    private boolean selected = false;

    public FrameItem(int thumbnail, int icon, String title) {
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setThumbnail(int thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
