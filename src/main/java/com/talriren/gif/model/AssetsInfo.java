// stickers/data.json: {"data":[{"path":"<folder under stickers/>","icon":"<image under stickers/>","selected":true},...]}
package com.talriren.gif.model;

import java.util.List;

/**
 * The sticker categories, read with Gson from assets/stickers/data.json.
 */
public class AssetsInfo {
    /**
     * Filled by Gson from the "data" array; if the key is absent it stays null, and getData()
     * returns that null.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * One category: its folder of stickers, its icon, and whether it is the one shown first.
     */
    public static class Data {
        private String path;
        private String icon;
        /**
         * False when the JSON omits "selected".
         */
        private boolean selected;

        public String getPath() {
            return path;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * The only setter, so selection can move after parsing while path and icon stay as read.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
