// Stand-in for the kefu SDK's KefuDBManager: an in-memory store of Vec messages per session and of file paths.
package com.hyphenate.chat;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class KefuDBManager {
    private static final KefuDBManager INSTANCE = new KefuDBManager();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final List<FilePathMessage> paths = new ArrayList<>();

    public static KefuDBManager getInstance() {
        return INSTANCE;
    }

    private List<Message> session(String rtcSessionId) {
        List<Message> list = messages.get(rtcSessionId);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(rtcSessionId, list);
        }
        return list;
    }

    private Message find(String rtcSessionId, String msgId) {
        for (Message message : session(rtcSessionId)) {
            if (message.messageId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    /** Stores the message, replacing one with the same id. */
    public synchronized boolean saveVecMessage(String rtcSessionId, Message message) {
        deleteVecMessage(rtcSessionId, message);
        session(rtcSessionId).add(message);
        return true;
    }

    /** Replaces the text of a stored text message with the "msg" of bodyJson. */
    public synchronized void updateMessageBodyContent(String rtcSessionId, Message message, JSONObject bodyJson) {
        Message stored = find(rtcSessionId, message.messageId());
        if (stored != null && stored.body() instanceof EMTextMessageBody) {
            stored.setBody(new EMTextMessageBody(bodyJson.optString("msg")));
        }
    }

    /** The latest pageSize messages of the session, oldest first. */
    public List<Message> findVecMessages(String rtcSessionId, int pageSize) {
        return findVecMessages(rtcSessionId, null, pageSize);
    }

    /** The latest pageSize messages older than from (all when from is null), oldest first. */
    public synchronized List<Message> findVecMessages(String rtcSessionId, Message from, int pageSize) {
        List<Message> result = new ArrayList<>();
        for (Message message : session(rtcSessionId)) {
            if (from == null || message.messageTime() < from.messageTime()) {
                result.add(message);
            }
        }
        Collections.sort(result);
        return new ArrayList<>(result.subList(Math.max(0, result.size() - pageSize), result.size()));
    }

    /** Applies "status" (a Message.Status ordinal) and "servertime" (seconds) to the stored message. */
    public synchronized void updateVecMessage(String rtcSessionId, String msgId, ContentValues values) {
        Message stored = find(rtcSessionId, msgId);
        if (stored == null) {
            return;
        }
        if (values.containsKey("status")) {
            stored.setStatus(Message.Status.values()[values.getAsInteger("status")]);
        }
        if (values.containsKey("servertime")) {
            stored.setMessageTime(values.getAsLong("servertime"));
        }
    }

    /** Gives every stored copy of the message its body; false when it is stored nowhere. */
    public synchronized boolean updateVecMessageBody(Message message) {
        boolean found = false;
        for (String rtcSessionId : messages.keySet()) {
            Message stored = find(rtcSessionId, message.messageId());
            if (stored != null) {
                stored.setBody(message.body());
                found = true;
            }
        }
        return found;
    }

    public synchronized boolean isVecMessageExistedByExtMsgId(String extMsgId, String serviceSessionId) {
        return find(serviceSessionId, extMsgId) != null;
    }

    public synchronized void deleteVecMessage(String rtcSessionId, Message message) {
        session(rtcSessionId).remove(find(rtcSessionId, message.messageId()));
    }

    public synchronized void deleteVecAllMessage(String rtcSessionId) {
        messages.remove(rtcSessionId);
    }

    /** Records the local files of an image, video or file message (types 0, 1, 2), replacing an earlier record. */
    public synchronized void saveVecPathMessage(String rtcSessionId, Message message) {
        FilePathMessage path = new FilePathMessage();
        path.setMsgid(message.messageId());
        path.setMsgtime((int) message.messageTime());
        path.setMsgdir(message.direct == null ? 0 : message.direct.ordinal());
        path.setRtcsessionid(rtcSessionId);
        path.setUserName(message.from());
        EMFileMessageBody body = (EMFileMessageBody) message.body();
        path.setUrl(body.getRemoteUrl());
        path.setLocalurl(body.getLocalUrl());
        path.setFilename(body.fileName);
        if (body instanceof EMImageMessageBody) {
            path.setThumburl(((EMImageMessageBody) body).getThumbnailUrl());
            path.setLocalthumburl(((EMImageMessageBody) body).thumbnailLocalPath());
        } else if (body instanceof EMVideoMessageBody) {
            path.setType(1);
            path.setThumburl(((EMVideoMessageBody) body).getThumbnailUrl());
            path.setLocalthumburl(((EMVideoMessageBody) body).getLocalThumb());
        } else {
            path.setType(2);
        }
        deletePathMessage(rtcSessionId, path);
        paths.add(path);
    }

    /** Records older than beforeSeconds, of the session or of all sessions when rtcSessionId is empty. */
    public synchronized List<FilePathMessage> getVecPathMessage(String rtcSessionId, long beforeSeconds) {
        List<FilePathMessage> result = new ArrayList<>();
        for (FilePathMessage path : paths) {
            if (path.getMsgtime() < beforeSeconds && inSession(rtcSessionId, path)) {
                result.add(path);
            }
        }
        return result;
    }

    public synchronized void deletePathMessage(String rtcSessionId, FilePathMessage message) {
        for (int i = paths.size() - 1; i >= 0; i--) {
            if (paths.get(i).getMsgid().equals(message.getMsgid()) && inSession(rtcSessionId, paths.get(i))) {
                paths.remove(i);
            }
        }
    }

    private static boolean inSession(String rtcSessionId, FilePathMessage path) {
        return rtcSessionId == null || rtcSessionId.isEmpty() || rtcSessionId.equals(path.getRtcsessionid());
    }
}
