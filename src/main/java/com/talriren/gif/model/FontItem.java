/*
 * Holds a font's asset path and display name, both fixed, plus a selection flag; the two-argument
 * constructor passes selected false.
 */
package com.talriren.gif.model;

/**
 * One entry of the font list: the asset path ("default" for the system font) and its display name.
 */
public class FontItem {
    /**
     * Can be the literal "default" instead of an asset path, so a reader must check for it before
     * loading a file.
     */
    private final String path;
    private final String name;
    private boolean selected;

    public FontItem(String path, String name) {
        this(path, name, false);
    }

    public FontItem(String path, String name, boolean selected) {
        this.path = path;
        this.name = name;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
