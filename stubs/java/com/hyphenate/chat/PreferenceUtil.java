// Stand-in for the kefu SDK's PreferenceUtil: the SDK's stored settings, kept in memory.
package com.hyphenate.chat;

import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;

public class PreferenceUtil {
    private static final PreferenceUtil INSTANCE = new PreferenceUtil();
    /**
     * These values live only in memory, so a report flag or id set here is lost when the process
     * ends, unlike settings the SDK stores on the device.
     */
    private final Set<String> reportedUsers = new HashSet<>();
    private String sdkReportUuid;

    public static PreferenceUtil getInstance() {
        return INSTANCE;
    }

    /** The logged-in user. */
    public String getUsername() {
        return ChatClient.getInstance().currentUserName();
    }

    public synchronized boolean getSdkReport(String userName) {
        return reportedUsers.contains(userName);
    }

    public synchronized void setSdkReport(String userName, boolean reported) {
        if (reported) {
            reportedUsers.add(userName);
        } else {
            reportedUsers.remove(userName);
        }
    }

    public String getSdkReportUUid() {
        return sdkReportUuid;
    }

    public void setSdkReportUUid(String uuid) {
        sdkReportUuid = uuid;
    }

    /** The device's Android id. */
    public String getUniqueId() {
        Context context = ChatClient.getInstance().getContext();
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
