/*
 * Supplies the list of file endings the picker accepts, chosen by picker mode.
 */
package com.zenrerio.multiphotopicker.photopicker;

import java.util.Arrays;
import java.util.List;

/**
 * File endings the picker lists, matched case-sensitively with endsWith.
 */
public class Constants {

    /**
     * Only these exact spellings match, so ".Gif" or ".Jpg" files appear in neither list.
     */
    private static final List<String> GIF_FORMATS = Arrays.asList(".gif", ".GIF");

    private static final List<String> IMAGE_FORMATS = Arrays.asList(".jpg", ".JPG", ".jpeg", ".JPEG",
            ".png", ".PNG", ".webp", ".WEBP", ".bmp", ".BMP", ".gif", ".GIF");

    /**
     * Mode 2 picks one GIF; every other mode picks images, GIFs included.
     */
    public static List getImageFormat(int mode) {
        return mode == 2 ? GIF_FORMATS : IMAGE_FORMATS;
    }
}
