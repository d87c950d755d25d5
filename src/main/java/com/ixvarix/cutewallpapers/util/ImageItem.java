package com.ixvarix.cutewallpapers.util;

import java.io.Serializable;

/**
 * A wallpaper stored in app storage, passed between screens by its file name
 *
 */

public class ImageItem implements Serializable {
    /**
     * Serializable to go in an intent extra; screens find the file by this name.
     */
    private final String fileName;

    public ImageItem(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
