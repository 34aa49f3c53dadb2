/*
 * Writes and locates the app's files in one directory on external storage. Every method goes
 * through getDir, which creates the directory when needed. A bitmap saved as "x" is found at
 * getFilePathByName("x.jpg").
 */
package com.renlavex.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 应用生成的文件，放在外部存储的 welsatec 目录下
 */
public class FileUtil {

    private static File getDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "welsatec");
        // Called on every access; mkdirs does nothing when the directory already exists.
        dir.mkdirs();
        return dir;
    }

    /**
     * 保存为 name.jpg
     */
    public static void saveBitmap(Bitmap bitmap, String name) {
        // try-with-resources closes the stream on every path, and a file of the same name is
        // overwritten. An IOException is only printed, so the method returns normally either way.
        try (FileOutputStream out = new FileOutputStream(new File(getDir(), name + ".jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getFilePathByName(String fileName) {
        // Only builds the path; the file itself may not exist.
        return new File(getDir(), fileName).getPath();
    }
}
