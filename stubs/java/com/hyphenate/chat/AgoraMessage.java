// Stand-in for the kefu SDK's AgoraMessage: the visitor's details added to a Vec message.
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class AgoraMessage {
    public static AgoraMessage newAgoraMessage() {
        return new AgoraMessage();
    }

    /** The visitor's nickname: the logged-in user. */
    public String getNickname() {
        return ChatClient.getInstance().currentUserName();
    }

    /** Writes {"userNickname": nickname} as "visitor" into the message's "weichat" attribute. */
    public void addVisitorInfoToMessage(Message message) {
        try {
            JSONObject weichat = message.getJSONObjectAttribute("weichat");
            if (weichat == null) {
                weichat = new JSONObject();
            }
            weichat.put("visitor", new JSONObject().put("userNickname", getNickname()));
            message.setAttribute("weichat", weichat);
        } catch (JSONException unreadable) {
            // an unreadable "weichat" is left as it is
        }
    }
}
