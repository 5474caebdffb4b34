// Stand-in for the kefu SDK's ImageUtils: facts about local image files.
package com.hyphenate.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

public class ImageUtils {
    /** Images are sent as they are, so this answers the uri itself. */
    public static String getScaledImageByUri(Context context, String uri) {
        return uri;
    }

    /** The length of a local file (path or file Uri); 0 when there is none. */
    public static long getFileLength(Context context, String uri) {
        String path = UriUtils.getFilePath(context, uri);
        return path == null ? 0 : new File(path).length();
    }

    /** The image's size, read without decoding it. */
    public static BitmapFactory.Options getBitmapOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    public static String getFilename(Context context, String uri) {
        return Uri.parse(uri).getLastPathSegment();
    }
}
