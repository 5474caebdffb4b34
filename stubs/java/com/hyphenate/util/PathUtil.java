// Stand-in for the kefu SDK's PathUtil: the chat's folders under the app's files dir.
package com.hyphenate.util;

import com.hyphenate.chat.ChatClient;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        return folder("image");
    }

    public File getFilePath() {
        return folder("file");
    }

    private static File folder(String name) {
        File folder = new File(ChatClient.getInstance().getContext().getFilesDir(), "kefu/" + name);
        folder.mkdirs();
        return folder;
    }
}
