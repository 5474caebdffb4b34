// Stand-in for the kefu SDK's UriUtils: local file Uris and paths.
package com.hyphenate.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

public class UriUtils {
    /** True when the file (or content) behind the Uri can be read. */
    public static boolean isFileExistByUri(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        if ("content".equals(uri.getScheme())) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return in != null;
            } catch (Exception e) {
                return false;
            }
        }
        return new File(uri.getPath()).canRead();
    }

    /** A Uri text as is, a file path as a file Uri; null for null. */
    public static Uri getLocalUriFromString(String url) {
        if (url == null) {
            return null;
        }
        return url.contains("://") ? Uri.parse(url) : Uri.fromFile(new File(url));
    }

    /** The file path of a path or file Uri text; null for anything else. */
    public static String getFilePath(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (url.startsWith("file://")) {
            return Uri.parse(url).getPath();
        }
        return url.startsWith("/") ? url : null;
    }
}
