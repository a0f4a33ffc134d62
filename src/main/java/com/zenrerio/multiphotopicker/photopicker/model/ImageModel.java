/*
 * Holds one picker entry, either an album or a single image, plus a selection flag the picker
 * toggles. id is not set by the constructor, so it stays 0 until setId, and toString is its only
 * reader.
 */
package com.zenrerio.multiphotopicker.photopicker.model;

/**
 * An album (name, first image, folder) or an image (name, file, file) in the picker.
 */
public class ImageModel {

    private int id;
    private String name;
    private String pathFile;
    private String pathFolder;
    /**
     * Starts false; only setSelected changes it.
     */
    private boolean selected;

    public ImageModel(String name, String pathFile, String pathFolder) {
        this.name = name;
        this.pathFile = pathFile;
        this.pathFolder = pathFolder;
    }

    public String getName() {
        return name;
    }

    public String getPathFile() {
        return pathFile;
    }

    public String getPathFolder() {
        return pathFolder;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints every field, id and selection included, for logging.
        return "ImageModel(id=" + id + ", name=" + name + ", pathFile=" + pathFile
                + ", pathFolder=" + pathFolder + ", selected=" + selected + ")";
    }
}
