/*
 * Builds both paths once per instance from the external storage root, the download folder being
 * the root folder plus "download"; a root of /sdcard gives /sdcard/velvania/download.
 */
package com.velvania.app.shop.net;

import android.os.Environment;

/**
 * Holds the app's folders on external storage. The paths need no Context, because activities read
 * them in field initializers before onCreate.
 */
public class NetworkUtils {
    /**
     * The app's root folder, ending with a separator.
     */
    public final String MAIN_FILE_PATH;
    /**
     * The folder the update APK is downloaded into, without a trailing separator.
     */
    public final String DOWNLOAD_FILE_PATH;

    private NetworkUtils() {
        MAIN_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/velvania/";
        DOWNLOAD_FILE_PATH = MAIN_FILE_PATH + "download";
    }

    /**
     * A new holder each time, so the paths follow the storage directory as it is now.
     */
    public static NetworkUtils getInstance() {
        return new NetworkUtils();
    }
}
