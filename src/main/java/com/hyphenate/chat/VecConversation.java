/*
 * Keeps an in-memory list of messages, sorted by Message's natural order, for the session whose id
 * check() reads from vecChatManager().mRtcSessionId. It merges messages from callers and from the
 * database without duplicating a messageId. mIsOpen gates the work: addMessage and loadMessages do
 * nothing while it is false, and check() refreshes the session id only while it is true, throwing
 * when no session is bound. clear closes the conversation and drops the list.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VecConversation {
    private static VecConversation sVecConversation;
    /**
     * The getters return this synchronized list directly, so callers that iterate it must hold its
     * lock; the methods here lock it around their compound steps.
     */
    private final List<Message> messages = Collections.synchronizedList(new ArrayList<Message>());
    private final List<Message> tempMessages = Collections.synchronizedList(new ArrayList<Message>());

    public boolean mIsOpen;
    private String mRtcSessionId;

    public static VecConversation getInstance() {
        if (sVecConversation == null) {
            synchronized (VecDatabaseManager.class) {
                if (sVecConversation == null) {
                    sVecConversation = new VecConversation();
                }
            }
        }
        return sVecConversation;
    }

    /**
     * The last-element check is a quick exit when the newest message arrives again; the full scan
     * catches older duplicates. Each accepted add re-sorts the whole list.
     */
    void addMessage(Message message) {
        if(!mIsOpen){
            return;
        }
        check();
        synchronized (messages) {
            if(messages.size() > 0){
                Message lastMsg = messages.get(messages.size() - 1);
                if (message.messageId() != null
                        && lastMsg.messageId() != null
                        && message.messageId().equals(lastMsg.messageId())) {
                    return;
                }
            }
            boolean isAdded = false;
            for (Message msg : messages) {
                if (msg.messageId().equals(message.messageId())) {
                    isAdded = true;
                    break;
                }
            }
            if (!isAdded) {
                messages.add(message);
                Collections.sort(messages);
            }
        }
    }

    /**
     * Loads from the database only when the list is empty, fetching up to limit messages; a null
     * result from a failed query leaves the list empty. While the conversation is closed, check()
     * does nothing, so the last stored session id is used.
     */
    public List<Message> getAllMessages(int limit){
        synchronized (messages) {
            if(messages.size() == 0) {
                check();
                List<Message> fetchMessages = VecDatabaseManager.getInstance().getMessages(mRtcSessionId,limit);
                if (fetchMessages != null) {
                    messages.addAll(fetchMessages);
                }
            }
        }
        return messages;
    }

    public List<Message> getAllMessages(){
        return messages;
    }

    public void addMessageToList(List<Message> newMessages){
        synchronized (messages){
            for (Message newMessage:newMessages){
                boolean isAdded = false;
                for(Message message:messages){
                    if(message.messageId().equals(newMessage.messageId())){
                        isAdded = true;
                        break;
                    }
                }
                if(!isAdded){
                    messages.add(newMessage);
                }
            }
            Collections.sort(messages);
        }
    }

    /**
     * Returns the page read from the database, not the merged list. Only messages not already held
     * are merged in, and the list is then re-sorted.
     */
    public List<Message> loadMessages(Message message,int pagesize) {
        if(!mIsOpen){
            return new ArrayList<>();
        }
        check();
        synchronized (messages) {
            List<Message> messageList = KefuDBManager.getInstance().findVecMessages(mRtcSessionId,message,pagesize);
            if(messageList.size() > 0){
                for(Message msg : messageList){
                    boolean isExits = false;
                    for(Message message1 : messages){
                        if(msg.messageId().equals(message1.messageId())){
                            isExits = true;
                            break;
                        }
                    }
                    if(!isExits){
                        messages.add(msg);
                    }
                }
                Collections.sort(messages);
            }
            return messageList;
        }
    }

    private void check(){
        if(!mIsOpen){
            return;
        }

        mRtcSessionId = ChatClient.getInstance().vecChatManager().mRtcSessionId;
        if(TextUtils.isEmpty(mRtcSessionId)){
            throw new RuntimeException("请先调用ChatClient.getInstance().vecChatManager().bindVecChat()绑定聊天页面！");
        }
    }

    public void clear(){
        mIsOpen = false;
        mRtcSessionId = null;
        messages.clear();
    }

    /**
     * Linear scan by id; returns null when no held message matches.
     */
    public Message getMessage(String messageId){
        Message tmsg = null;
        synchronized (messages) {
            for (int i = 0; i < messages.size(); i++){
                Message msg = messages.get(i);
                if(msg.messageId().equals(messageId)){
                    tmsg = msg;
                    break;
                }
            }
        }
        return tmsg;
    }
}
