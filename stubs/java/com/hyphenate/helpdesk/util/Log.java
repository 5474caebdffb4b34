// Stand-in for the kefu SDK's helpdesk Log: forwards to android.util.Log.
package com.hyphenate.helpdesk.util;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
