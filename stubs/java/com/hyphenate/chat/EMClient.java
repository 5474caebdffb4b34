// Stand-in for the kefu SDK's EMClient: the IM client, here only its context.
package com.hyphenate.chat;

import android.content.Context;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** The context ChatClient.init was given. */
    public Context getContext() {
        return ChatClient.getInstance().getContext();
    }
}
