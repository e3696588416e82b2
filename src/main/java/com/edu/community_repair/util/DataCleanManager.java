/*
 * Empties the app's internal cache directory and, when the platform provides one, the external
 * cache directory, walking each tree depth first.
 */
package com.edu.community_repair.util;

import android.content.Context;

import java.io.File;

/**
 * 清除应用缓存
 */
public class DataCleanManager {

    /**
     * 清空内部缓存目录和外部缓存目录（存在时）里的内容，目录本身保留
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            deleteContents(externalCacheDir);
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a directory or cannot be read, so there is
        // nothing to delete.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first because File.delete fails on a non-empty directory; failed
                // deletes are ignored.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
