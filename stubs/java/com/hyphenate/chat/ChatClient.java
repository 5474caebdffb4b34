// Stand-in for the kefu SDK's ChatClient: init, the visitor account (register, login) and its session.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    /** Registered users and their passwords. */
    private final Map<String, String> users = new HashMap<>();
    private Context context;
    private Options options = new Options();
    private String currentUser;
    boolean hasSecondChannel;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context and the options; always succeeds. */
    public boolean init(Context context, Options options) {
        this.context = context.getApplicationContext();
        this.options = options;
        return true;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Succeeds for a registered user with its password, else reports error 204. */
    public synchronized void login(String user, String password, Callback callback) {
        // Checks only the in-memory map, with no call to the kefu server; an unknown user gets
        // error 204.
        if (password.equals(users.get(user))) {
            currentUser = user;
            callback.onSuccess();
        } else {
            callback.onError(204, "user not found or wrong password: " + user);
        }
    }

    /** Registers the user and logs it in. */
    public synchronized void register(String user, String password, Callback callback) {
        // Unlike the SDK's register, which only creates the account, this also makes the user
        // current.
        users.put(user, password);
        currentUser = user;
        callback.onSuccess();
    }

    public String currentUserName() {
        return currentUser;
    }

    public String tenantId() {
        return options.tenantId;
    }

    public String appKey() {
        return options.appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getReportSdkVersion() {
        // A fixed value here, not the SDK's own version.
        return "1.0";
    }

    public String kefuRestServer() {
        return "https://kefu.easemob.com";
    }

    public VecChatManager vecChatManager() {
        return VecChatManager.getInstance();
    }

    public static class Options {
        String appKey;
        String tenantId;

        public Options setAppkey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }
    }
}
