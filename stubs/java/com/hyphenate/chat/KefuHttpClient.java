// Stand-in for the kefu SDK's KefuHttpClient: the kefu REST server's Vec chat, kept in memory per session.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.helpdesk.callback.ValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KefuHttpClient {
    private static final Map<String, List<Message>> sessions = new HashMap<>();

    /** Takes the message into the session (a resend replaces the earlier copy) and reports it sent. */
    public static void sendVecMessageByKefuRest(boolean isResend, String rtcSessionId, String visitorId, Message message, EMCallBack callback) {
        synchronized (sessions) {
            List<Message> list = sessions.get(rtcSessionId);
            if (list == null) {
                list = new ArrayList<>();
                sessions.put(rtcSessionId, list);
            }
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).messageId().equals(message.messageId())) {
                    list.remove(i);
                }
            }
            list.add(message);
        }
        // This stub calls onSuccess at once on the caller's thread and never calls onError, and it
        // ignores isResend and visitorId. The SDK posts the message to the kefu REST server and
        // can report a failure.
        callback.onSuccess();
    }

    /** Answers the session's messages, newest first, as {"status":"OK","entities":[...]}. */
    public static void asyncGetVecChatMessage(String rtcSessionId, String visitorId, ValueCallBack<String> callback) {
        JSONArray entities = new JSONArray();
        try {
            synchronized (sessions) {
                List<Message> list = sessions.get(rtcSessionId);
                for (int i = list == null ? -1 : list.size() - 1; i >= 0; i--) {
                    entities.put(entity(rtcSessionId, list.get(i)));
                }
            }
            // The answer comes on the caller's thread and holds only messages that
            // sendVecMessageByKefuRest took in this process. visitorId is ignored.
            callback.onSuccess(new JSONObject().put("status", "OK").put("entities", entities).toString());
        } catch (JSONException e) {
            callback.onError(500, e.getMessage());
        }
    }

    private static JSONObject entity(String rtcSessionId, Message message) throws JSONException {
        JSONObject body = new JSONObject().put("type",
                message.getType() == Message.Type.IMAGE ? "img" : message.getType().name().toLowerCase(Locale.ROOT));
        if (message.body() instanceof EMTextMessageBody) {
            body.put("msg", ((EMTextMessageBody) message.body()).getMessage());
        } else if (message.body() instanceof EMFileMessageBody) {
            EMFileMessageBody file = (EMFileMessageBody) message.body();
            body.put("url", String.valueOf(file.getRemoteUrl())).put("filename", String.valueOf(file.fileName))
                    .put("secret", file.secret);
        }
        JSONObject weichat = message.getJSONObjectAttribute("weichat");
        weichat = new JSONObject(weichat == null ? "{}" : weichat.toString())
                .put("agentUsername", String.valueOf(message.vecUserName))
                .put("msgId", message.messageId())
                .put("service_session", new JSONObject().put("serviceSessionId", rtcSessionId));
        JSONObject ext = new JSONObject(message.attributes).put("weichat", weichat);
        return new JSONObject().put("from", message.from()).put("timestamp", message.messageTime() * 1000L)
                .put("bodies", new JSONArray().put(body)).put("ext", ext);
    }
}
