// Stand-in for the kefu SDK's CountDownUtils: tells the chat screen to refresh.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

public class CountDownUtils {
    private static final String ACTION_REFRESH = "com.hyphenate.chat.VEC_REFRESH";
    private static final CountDownUtils INSTANCE = new CountDownUtils();

    public static CountDownUtils getInstance() {
        return INSTANCE;
    }

    /** Broadcasts ACTION_REFRESH within the app. */
    public void sendBroadcast() {
        Context context = ChatClient.getInstance().getContext();
        context.sendBroadcast(new Intent(ACTION_REFRESH).setPackage(context.getPackageName()));
    }
}
