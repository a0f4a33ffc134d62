/*
 * Plain mutable list-item model holding a title and two ints alongside the selection flag. Every
 * field has a getter and a setter, and nothing is validated, so a null title or any int value is
 * stored exactly as given and later returned unchanged.
 */
package com.talriren.gif.model;

/**
 * Thumbnail and overlay are int values, not bitmaps. Selection starts false and changes only through
 * setSelected.
 */
public class FrameItem {
    private int thumbnail;
    private int overlay;
    private String title;
    private boolean selected = false;

    public FrameItem(int thumbnail, int overlay, String title) {
        this.thumbnail = thumbnail;
        this.overlay = overlay;
        this.title = title;
    }

    public int getOverlay() {
        return overlay;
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

    public void setOverlay(int overlay) {
        this.overlay = overlay;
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
