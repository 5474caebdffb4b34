// Stand-in for SImagePicker's FileUtil.
package com.imnjh.imagepicker.util;

import java.io.File;

public class FileUtil {
    /** Deletes the directory and everything in it. */
    public static boolean deleteDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        return dir.delete();
    }
}
