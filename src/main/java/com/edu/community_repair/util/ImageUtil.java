/*
 * Shrinks a bitmap by encoding it again as JPEG at falling quality, and writes a bitmap to a file
 * as full-quality JPEG.
 */
package com.edu.community_repair.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与保存
 */
public class ImageUtil {

    /**
     * 按 JPEG 质量压缩，每次降 10，直到小于 100KB（质量最低到 10）
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Example: 400 KB at quality 100, 150 KB at 90 and 90 KB at 80 stops at 80. The integer
        // division lets up to 100 KB plus 1023 bytes pass, and at quality 10 the loop stops
        // whatever the size.
        while (baos.size() / 1024 > 100 && quality > 10) {
            // reset drops the previous attempt so that the size measures only the new encoding.
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        // The decoded bitmap carries the JPEG loss but keeps the same pixel size.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 以 JPEG 格式写入 path
     */
    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            // Write errors are only printed, and the caller is not told.
            e.printStackTrace();
        }
    }
}
