/*
 * Holds a lazily created, double-checked singleton with one helper that makes sure a directory
 * exists.
 */
package com.velvania.app.shop.utils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileTools {
    private static volatile FileTools fileTools;

    public static FileTools getInstance() {
        if (fileTools == null) {
            synchronized (FileTools.class) {
                if (fileTools == null) {
                    fileTools = new FileTools();
                }
            }
        }
        return fileTools;
    }

    /**
     * Creates the folder when it is missing and returns its absolute path, without a trailing
     * separator.
     * @throws IOException when the folder cannot be created
     */
    public String isExistDir_html(String dirPath) throws IOException {
        File dir = new File(dirPath);
        // mkdirs runs only when the path is not already a directory; if a plain file occupies the
        // path, mkdirs fails and the IOException follows.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建目录: " + dirPath);
        }
        return dir.getAbsolutePath();
    }
}
