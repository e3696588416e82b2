// Stands in for PictureSelector's entity.LocalMedia (com.luck.picture.lib): a small replacement
// written from this app's calls.
package com.luck.picture.lib.entity;

/**
 * 选中的一张图片。这里不压缩也不裁剪，只有原图路径
 */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }
}
