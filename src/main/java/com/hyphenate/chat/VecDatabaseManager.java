/*
 * Singleton that passes message storage calls for one session id to KefuDBManager, forwarding one
 * call per method. saveMessage, updateMessageBodyContent, getMessages and saveVecPathMessage catch
 * exceptions, print the stack trace and fall back to false, null or nothing. The state, delete,
 * existence and path-query methods let exceptions reach the caller.
 */
package com.hyphenate.chat;

import android.content.ContentValues;

import com.hyphenate.util.EMLog;

import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;

public class VecDatabaseManager{
    private final static String TAG = "VecConversationManager";

    private static VecDatabaseManager sVecDatabaseManager;
    private Hashtable<String, Message> allMessages = new Hashtable<String, Message>();

    public static VecDatabaseManager getInstance() {
        if (sVecDatabaseManager == null) {
            synchronized (VecDatabaseManager.class) {
                if (sVecDatabaseManager == null) {
                    sVecDatabaseManager = new VecDatabaseManager();
                }
            }
        }
        return sVecDatabaseManager;
    }

    /**
     * Returns false on any exception, so a caller cannot tell a thrown failure from a false result
     * of saveVecMessage.
     */
    public boolean saveMessage(String rtcSession, Message message){
        EMLog.e(TAG, "save vec message:" + message.messageId());
        boolean isOK;
        try{
            isOK = KefuDBManager.getInstance().saveVecMessage(rtcSession, message);
        }catch (Exception e){
            e.printStackTrace();
            isOK = false;
        }
        return isOK;
    }

    void updateMessageBodyContent(String rtcSession, Message message, JSONObject bodyJson){
        try {
            KefuDBManager.getInstance().updateMessageBodyContent(rtcSession, message, bodyJson);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Returns null when the query throws; VecConversation.getAllMessages(int) checks for that.
     */
    public List<Message> getMessages(String rtcSessionId,int pageSize){
        List<Message> messageList;
        try {
            messageList = KefuDBManager.getInstance().findVecMessages(rtcSessionId,pageSize);
        }catch (Exception e){
            e.printStackTrace();
            messageList = null;
        }
        return messageList;
    }

    /**
     * 更新消息状态
     * @param msg
     */
    public void updateMessageState(String rtcSessionId,Message msg){
        // Stores the enum ordinal, so the saved number depends on the declaration order of the
        // status enum; reordering that enum would change how existing rows read back.
        ContentValues cvs = new ContentValues();
        cvs.put("status", msg.status().ordinal());
        KefuDBManager.getInstance().updateVecMessage(rtcSessionId, msg.messageId(), cvs);
    }

    /**
     * Same as updateMessageState, but also writes messageTime to servertime in the same update
     * call.
     */
    public void updateMessageStateAndTime(String rtcSessionId,Message msg){
        ContentValues cvs = new ContentValues();
        cvs.put("status", msg.status().ordinal());
        cvs.put("servertime", msg.messageTime());
        KefuDBManager.getInstance().updateVecMessage(rtcSessionId, msg.messageId(), cvs);
    }

    /**
     * 根据扩展字段查询是否已经存在UI 消息
     * @param extMsgId
     */
    boolean isMessageExistedByExtMsgId(String extMsgId,String serviceSessionId){
        return KefuDBManager.getInstance().isVecMessageExistedByExtMsgId(extMsgId,serviceSessionId);
    }

    public void deleteMessage(String rtcSessionId,Message msg){
        KefuDBManager.getInstance().deleteVecMessage(rtcSessionId,msg);
    }

    public void deleteVecAllMessage(String rtcSessionId){
        KefuDBManager.getInstance().deleteVecAllMessage(rtcSessionId);
    }

    public void saveVecPathMessage(String rtcSession, Message message){
        EMLog.e(TAG, "save vec path message:" + message.messageId());
        try{
            KefuDBManager.getInstance().saveVecPathMessage(rtcSession, message);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public List<FilePathMessage> getVecPathMessage(String rtcSessionId,long theDateTime) {
        return KefuDBManager.getInstance().getVecPathMessage(rtcSessionId,theDateTime);
    }

    public void deletePathMessage(String rtcSessionId,FilePathMessage msg){
        KefuDBManager.getInstance().deletePathMessage(rtcSessionId,msg);
    }

}
