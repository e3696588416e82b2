// Stands in for PictureSelector's config.PictureMimeType (com.luck.picture.lib): a small
// replacement written from this app's calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
