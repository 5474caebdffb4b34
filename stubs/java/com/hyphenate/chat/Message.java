// Stand-in for the kefu SDK's Message: type, body, id, status, time in seconds, sender and ext attributes.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class Message implements Comparable<Message> {
    public enum Type { TXT, IMAGE, VIDEO, FILE, VOICE, CMD }

    public enum Status { SUCCESS, FAIL, INPROGRESS }

    public enum Direct { SEND, RECEIVE }

    private final Type type;
    private EMMessageBody body;
    private String msgId;
    private Status status;
    private long messageTime;
    private String from;
    String vecUserName;
    Direct direct;
    boolean kefuReceived;
    Hashtable<String, Object> attributes = new Hashtable<>();
    EMCallBack messageStatusCallBack;

    Message(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody body() {
        return body;
    }

    public void setBody(EMMessageBody body) {
        this.body = body;
    }

    public String messageId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public long messageTime() {
        return messageTime;
    }

    public void setMessageTime(long seconds) {
        messageTime = seconds;
    }

    public String from() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public void setKefuReceived(boolean kefuReceived) {
        this.kefuReceived = kefuReceived;
    }

    public void setVecUserName(String vecUserName) {
        this.vecUserName = vecUserName;
    }

    /** The attribute as a JSONObject (a JSON text is parsed); null when absent. */
    public JSONObject getJSONObjectAttribute(String key) throws JSONException {
        Object value = attributes == null ? null : attributes.get(key);
        return value == null || value instanceof JSONObject ? (JSONObject) value : new JSONObject(value.toString());
    }

    public void setAttribute(String key, JSONObject value) {
        if (attributes == null) {
            attributes = new Hashtable<>();
        }
        attributes.put(key, value);
    }

    /** Oldest first. */
    @Override
    public int compareTo(Message other) {
        return Long.compare(messageTime, other.messageTime);
    }
}
