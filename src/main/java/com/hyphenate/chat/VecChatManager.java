/*
 * Runs a visitor's text and media chat bound to one RTC session, through a lazily created
 * singleton that keeps the bound service number, the RTC session id and a list of listeners.
 * Outgoing messages are stamped, given a msgId inside their "weichat" attribute and checked, then
 * saved to the database and the in-memory conversation. They are then posted through the REST
 * client, whose callback sets SUCCESS or FAIL and stores that status. Incoming messages are
 * fetched as JSON and parsed into text, image, file or video messages, which are de-duplicated by
 * msgId against the database and published to the conversation and the listeners. Attachment and
 * thumbnail downloads, and the age-based cleanup of local files, run on one shared cached thread
 * pool. Database writes made while sending or parsing are wrapped in the class-level lock, so a
 * send and a fetch never write at the same time.
 */
package com.hyphenate.chat;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.callback.ValueCallBack;
import com.hyphenate.helpdesk.httpclient.HttpClient;
import com.hyphenate.helpdesk.httpclient.HttpRequestBuilder;
import com.hyphenate.helpdesk.httpclient.HttpResponse;
import com.hyphenate.helpdesk.httpclient.ProgressListener;
import com.hyphenate.helpdesk.util.HtmlUtil;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;
import com.hyphenate.util.UriUtils;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the binding and listener state shared by sending, fetching, downloading and cleanup; the
 * public send methods expect a non-empty visitorId and, for the two-argument form, a prior
 * bindVecChat call.
 */
public class VecChatManager {

    private static final String TAG = "VecChatManager";
    // 有第二通道时写入 weichat 的消息回执字段名
    private final String SEND_EXT_MSG_ID_FOR_ACK = "msg_id_for_ack";
    /**
     * The field is volatile so that getInstance's double-checked locking never hands another
     * thread a reference to an instance that is still being constructed.
     */
    private static volatile VecChatManager sVecChatManager;
    /**
     * Wrapping the list makes single add, remove and contains calls atomic, but iteration is not
     * covered, so the notify methods lock the list themselves while they walk it.
     */
    private final List<MessageListener> messageListeners = Collections.synchronizedList(new ArrayList<MessageListener>());
    /**
     * Download and cleanup tasks both go to this pool; a cached pool creates a new thread whenever
     * none is idle, so several downloads started by one parse run in parallel.
     */
    private ExecutorService downloadThreadPool = Executors.newCachedThreadPool();
    /**
     * bindVecChat sets this and unbindVecChat sets it back to null; no other method of this class
     * reads it.
     */
    String mImServiceNum;
    /**
     * unbindVecChat leaves this value in place, so the two-argument sendMessage, saveFilePath and
     * deleteFilePath go on using the last bound session until bindVecChat is called again.
     */
    String mRtcSessionId;

    /**
     * Uses double-checked locking. The unlocked null test avoids taking the class lock on every
     * call, and the second test inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static VecChatManager getInstance() {
        if (null == sVecChatManager) {
            synchronized (VecChatManager.class) {
                if (null == sVecChatManager) {
                    sVecChatManager = new VecChatManager();
                }
            }
        }
        return sVecChatManager;
    }

    /**
     * 绑定vec聊天
     */
    public void bindVecChat(String imServiceNum, String rtcSessionId) {
        // Both ids are replaced on each call with no check, so a second bind simply switches the
        // manager to the new session.
        mImServiceNum = imServiceNum;
        mRtcSessionId = rtcSessionId;
        // The shared conversation is marked open here, and the flag is not reset in unbindVecChat.
        VecConversation.getInstance().mIsOpen = true;
        EMLog.e(TAG, "bindVecChat rtcSessionId = " + rtcSessionId + ", imServiceNum = " + imServiceNum);
    }

    /**
     * 获取 rtcSessionId
     */
    public String getRtcSessionId() {
        return mRtcSessionId;
    }



    /**
     * 解绑聊天
     */
    public void unbindVecChat() {
        EMLog.e(TAG, "unbindVecChat mImServiceNum = null");
        // The in-memory message list goes first; the stored rows in the database are not touched,
        // and the RTC session id is kept.
        getVecConversation().clear();//清空消息列表map
        mImServiceNum = null;
    }


    /**
     * Sends an existing message again. It resets the status to INPROGRESS, re-checks and re-scales
     * an image, and updates the stored row's state and time instead of inserting a new row, then
     * posts with isReSend true. Failures in the image checks set FAIL and reach only the given
     * callback, not the message's own status callback.
     */
    public void resendMessage(String rtcSessionId, String visitorId, final Message message, final EMCallBack callback) {
        message.setStatus(Message.Status.INPROGRESS);
        // The time is kept in seconds: 1700000000123 ms divided by 1000L gives 1700000000,
        // matching the seconds that parseMessage derives from incoming timestamps.
        message.setMessageTime(System.currentTimeMillis() / 1000L);
        message.setVecUserName(AgoraMessage.newAgoraMessage().getNickname());

        // The image preparation below works the same way as in the private sendMessage, so a file
        // deleted or emptied since the first attempt fails here as well.
        if (message.getType() == Message.Type.IMAGE) {
            EMImageMessageBody body = (EMImageMessageBody) message.body();
            if(body == null) {
                message.setStatus(Message.Status.FAIL);

                if(callback != null) {
                    callback.onError(1, "Message body cannot be null");
                }
                return;
            }

            Uri fileUri = body.getLocalUri();
            // The file must still be readable through its content or file URI; if it is not, the
            // resend stops with code 401 before anything is stored or posted.
            if (!UriUtils.isFileExistByUri(EMClient.getInstance().getContext(), fileUri)) {
                message.setStatus(Message.Status.FAIL);
                //文件不存在
                if(callback != null) {
                    callback.onError(401, "File not exists or can not be read");
                }
                return;
            }

            String localUri = fileUri.toString();

            // When the original is not requested, a scaled copy may be made. A returned path equal
            // to the input means no scaling took place, so the original URI stays on the body.
            if (!body.isSendOriginalImage()) {
                String tempLocalPath = ImageUtils.getScaledImageByUri(EMClient.getInstance().getContext(), localUri);
                if(!tempLocalPath.equals(localUri)) {
                    long orignalLen = ImageUtils.getFileLength(EMClient.getInstance().getContext(), localUri);
                    ImageUtils.getFileLength(EMClient.getInstance().getContext(), tempLocalPath);
                    // An original of length 0 is refused with 401 even though a scaled copy was
                    // returned, so an unreadable source file is never sent.
                    if(orignalLen == 0) {
                        EMLog.d(TAG, "original image size:" + orignalLen);
                        message.setStatus(Message.Status.FAIL);
                        if(callback != null) {
                            callback.onError(401, "original image size is 0");
                        }
                        return;
                    }

                    localUri = tempLocalPath;
                    // The body now points at the scaled copy, and the file name set below is taken
                    // from that copy rather than from the original.
                    body.setLocalUrl(UriUtils.getLocalUriFromString(localUri));
                }
            }

            String thumbLocalPath = UriUtils.getFilePath(EMClient.getInstance().getContext(),
                    body.getThumbnailUrl());

            // The thumbnail size is filled in only when the thumbnail URL resolves to a local
            // path; it comes from the bitmap bounds in options.outWidth and outHeight.
            if(!TextUtils.isEmpty(thumbLocalPath)) {
                BitmapFactory.Options options = ImageUtils.getBitmapOptions(thumbLocalPath);
                int photoW = options.outWidth;
                int photoH = options.outHeight;
                body.setThumbnailSize(photoW, photoH);
            }

            body.setFileName(ImageUtils.getFilename(EMClient.getInstance().getContext(), localUri));
        }

        // Command messages are never stored. Other types are updated under the class lock that
        // also guards the database writes in sendMessage and parseMessage.
        if (message.getType() != Message.Type.CMD) {
            //如果是命令消息不保存
            synchronized (VecChatManager.class){
                VecDatabaseManager.getInstance().updateMessageStateAndTime(rtcSessionId, message);
            }
        }

        EMLog.e(TAG, "send vecChat message isLoggedInBefore() = " + ChatClient.getInstance().isLoggedInBefore());


        // Listeners hear onMessageSent as soon as the request is handed off, before the server
        // answers; the final status comes later through sendRESTMessage's callback.
        notifyMessageSent();
        sendRESTMessage(true, rtcSessionId, visitorId, message, callback);

        // A broadcast asks the UI to refresh so the INPROGRESS status shows while the request is
        // in flight.
        CountDownUtils.getInstance().sendBroadcast();//刷新UI
    }


    /**
     * 重发消息
     *
     * @Param message 要重发的消息
     */
    public void resendMessage(String rtcSessionId, String visitorId, final Message message) {
        try {
            //然后调用重发逻辑
            resendMessage(rtcSessionId, visitorId, message, null);
            EMLog.e(TAG, "vec聊天 重发消息 resendMessage messageId = " + message.messageId());
        } catch (Exception e){
            e.printStackTrace();
            EMLog.e(TAG, "resendMessage error = " + e.getMessage());
        }
    }


    /**
     * 发送消息，使用已绑定的 rtcSessionId
     */
    public void sendMessage(String visitorId, Message message) {
        //拿到rtcSessionId
        String rtcSessionId = ChatClient.getInstance().vecChatManager().mRtcSessionId;
        // The bound session id is a precondition. The RuntimeException is thrown outside the try
        // block, so it reaches the caller instead of being logged and swallowed like other errors.
        if (TextUtils.isEmpty(rtcSessionId)) {
            throw new RuntimeException("请先调用ChatClient.getInstance().vecChatManager().bindVecChat()绑定聊天页面！");
        }
        try {
            sendMessage(rtcSessionId, visitorId, message, true, null);
        } catch (Exception e){
            e.printStackTrace();
            EMLog.e(TAG, "sendMessage error = " + e.getMessage());
        }
    }

    /**
     * 发送消息
     */
    public void sendMessage(String rtcSessionId, String visitorId, Message message) {
        // An empty visitorId throws before the try block, so the caller sees the exception;
        // failures raised later during the send are only logged.
        if (TextUtils.isEmpty(visitorId)){
            throw new RuntimeException("vec sendMessage 参数 visitorId 不能为空！");
        }
        try {
            sendMessage(rtcSessionId, visitorId, message, true, null);
        } catch (Exception e) {
            e.printStackTrace();
            EMLog.e(TAG, "sendMessage error = " + e.getMessage());
        }

    }

    /**
     * 发送消息
     */
    public void sendMessage(String rtcSessionId, String visitorId, Message message, Callback callback) {
        if (TextUtils.isEmpty(visitorId)){
            throw new RuntimeException("vec sendMessage 参数 visitorId 不能为空！");
        }
        try {
            sendMessage(rtcSessionId, visitorId, message, true, callback);
        } catch (Exception e) {
            e.printStackTrace();
            EMLog.e(TAG, "sendMessage error = " + e.getMessage());
        }
    }

    /**
     * 发送消息
     *
     * @param rtcSessionId 会话id
     * @param visitorId 访客id
     * @param message 消息
     * @param isRecord 是否记录会话
     * @param callback 发送结果回调
     */
    private void sendMessage(String rtcSessionId, String visitorId, Message message, boolean isRecord, Callback callback) {
        message.setMessageTime(System.currentTimeMillis() / 1000L);
        message.setVecUserName(AgoraMessage.newAgoraMessage().getNickname());
        // Visitor information is attached to the message before the "weichat" block is read below,
        // so anything this call adds to that block is kept when msgId is merged in.
        AgoraMessage.newAgoraMessage().addVisitorInfoToMessage(message);

        // A random UUID is assigned only when no id exists, so an id set by the caller beforehand
        // is kept and later matches the msgId the server echoes back.
        if (message.messageId() == null) {
            message.setMsgId(UUID.randomUUID().toString());
        }

        JSONObject jsonWeichat = null;
        // A missing attribute or a lookup that throws both lead to a fresh object; if a block
        // exists, its keys are kept and only the id fields are added.
        try {
            jsonWeichat = message.getJSONObjectAttribute("weichat");
        } catch (Exception exception) {
        }

        if (jsonWeichat == null) {
            jsonWeichat = new JSONObject();
        }

        try {
            // With a second channel active, the same id is also written under the acknowledgement
            // key, so both "msg_id_for_ack" and "msgId" hold message.messageId().
            if (ChatClient.getInstance().hasSecondChannel) {
                jsonWeichat.put(SEND_EXT_MSG_ID_FOR_ACK, message.messageId());
            }
            // parseMessage reads weichat.msgId back as the message id and as the de-duplication
            // key, so this value ties an outgoing message to its copy in later fetches.
            jsonWeichat.put("msgId", message.messageId());
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        // The JSON block is written back so the changes are included even when the block was newly
        // created above.
        message.setAttribute("weichat", jsonWeichat);

        final EMMessageBody messageBody = message.body();
        // A null body is reported with code 1 to both callbacks; the message's status field is not
        // changed on this path.
        if(messageBody == null) {
            EMLog.e(TAG, "messagebody is nulll");

            if(callback != null) {
                callback.onError(1, "body is null");
            }

            if( message.messageStatusCallBack != null) {
                message.messageStatusCallBack.onError(1, "body is null");
            }
            return;
        }
        String currentUser = ChatClient.getInstance().currentUserName();
        // An empty current user name means no session is logged in; both callbacks get code 1 and
        // nothing is stored or sent.
        if (TextUtils.isEmpty(currentUser)) {
            EMLog.e(TAG, "sendMessage vec currentUserName is empty");

            if(callback != null) {
                callback.onError(1, "please login before");
            }

            if( message.messageStatusCallBack != null) {
                message.messageStatusCallBack.onError(1, "please login before");
            }
            return;
        }
        // The sender is set to the logged-in user, and parseMessage skips fetched entries whose
        // from equals this name, so the visitor's own messages are not added twice.
        message.setFrom(currentUser);
        // check content length.
        if (message.getType() == Message.Type.TXT) {
            EMTextMessageBody txtBody = (EMTextMessageBody) messageBody;
            // The limit counts UTF-16 chars: 1500 passes and 1501 fails with code 502; a text body
            // with null content skips the check.
            if (txtBody.getMessage() != null && txtBody.getMessage().length() > 1500) {
                if (callback != null) {
                    callback.onError(502, "text message length could not more than 1500");
                }

                if( message.messageStatusCallBack != null) {
                    message.messageStatusCallBack.onError(502, "text message length could not more than 1500");
                }
                return;
            }
        }

        // Image failures in this block set FAIL but, unlike the body, login and length checks
        // above, they report only to the callback argument, not to messageStatusCallBack.
        if (message.getType() == Message.Type.IMAGE) {
            EMImageMessageBody body = (EMImageMessageBody) message.body();

            if(body == null) {
                message.setStatus(Message.Status.FAIL);

                if(callback != null) {
                    callback.onError(1, "Message body cannot be null");
                }
                return;
            }

            Uri fileUri = body.getLocalUri();
            if (!UriUtils.isFileExistByUri(EMClient.getInstance().getContext(), fileUri)) {
                message.setStatus(Message.Status.FAIL);
                //文件不存在
                if(callback != null) {
                    callback.onError(401, "File not exists or can not be read");
                }
                return;
            }

            String localUri = fileUri.toString();

            if (!body.isSendOriginalImage()) {
                String tempLocalPath = ImageUtils.getScaledImageByUri(EMClient.getInstance().getContext(), localUri);
                if(!tempLocalPath.equals(localUri)) {
                    long orignalLen = ImageUtils.getFileLength(EMClient.getInstance().getContext(), localUri);
                    if(orignalLen == 0) {
                        EMLog.d(TAG, "original image size:" + orignalLen);
                        message.setStatus(Message.Status.FAIL);
                        if(callback != null) {
                            callback.onError(401, "original image size is 0");
                        }
                        return;
                    }

                    localUri = tempLocalPath;
                    body.setLocalUrl(UriUtils.getLocalUriFromString(localUri));
                }
            }

            String thumbLocalPath = UriUtils.getFilePath(EMClient.getInstance().getContext(),
                    body.getThumbnailUrl());

            if(!TextUtils.isEmpty(thumbLocalPath)) {
                BitmapFactory.Options options = ImageUtils.getBitmapOptions(thumbLocalPath);
                int photoW = options.outWidth;
                int photoH = options.outHeight;
                body.setThumbnailSize(photoW, photoH);
            }

            body.setFileName(ImageUtils.getFilename(EMClient.getInstance().getContext(), localUri));
        }

        // INPROGRESS is set only once every check has passed, so a message that fails validation
        // keeps its earlier status unless an image step set FAIL.
        message.setStatus(Message.Status.INPROGRESS);
        // Every public overload passes isRecord true. The row is saved under rtcSessionId and the
        // message joins the in-memory conversation, both inside one class-lock block so a
        // concurrent parse cannot interleave its writes.
        if(isRecord && message.getType() != Message.Type.CMD) {
            //如果是命令消息不保存
            synchronized (VecChatManager.class){
                VecDatabaseManager.getInstance().saveMessage(rtcSessionId, message);
                VecChatManager.getInstance().getVecConversation().addMessage(message);//先存到列表里
            }
        }

        EMLog.e(TAG, "send vecChat message isLoggedInBefore() = " + ChatClient.getInstance().isLoggedInBefore());


        notifyMessageSent();
        // isReSend is false here, so the REST client is told this is a first send; resendMessage
        // passes true.
        sendRESTMessage(false, rtcSessionId, visitorId, message, callback);

        CountDownUtils.getInstance().sendBroadcast();//刷新UI
    }

    /**
     * Listeners run on the sending thread while the list lock is held. A listener that adds or
     * removes listeners from that same thread re-enters the lock; other threads wait until the
     * loop ends.
     */
    private void notifyMessageSent() {
        synchronized (messageListeners) {
            for (final MessageListener listener : messageListeners) {
                listener.onMessageSent();
            }
        }
    }

    /**
     * Delivers through the REST client. On success or error the status is set, stored under
     * rtcSessionId, then the message's status callback runs before the caller's callback. Progress
     * reports are ignored.
     */
    private void sendRESTMessage(final boolean isReSend, final String rtcSessionId, String visitorId, final Message message, final EMCallBack callback) {
        EMLog.e(TAG, "vec sendRESTMessage type = " + message.getType());
        KefuHttpClient.sendVecMessageByKefuRest(isReSend, rtcSessionId, visitorId, message, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMLog.e(TAG, "vec sendRESTMessage onSuccess");
                message.setStatus(Message.Status.SUCCESS);
                updateMessageState(rtcSessionId, message);

                if (message.messageStatusCallBack != null) {
                    message.messageStatusCallBack.onSuccess();
                }

                if(callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e(TAG, "vec send kefu message:" + errorMsg);
                // The status is set before the database update so that the stored row records
                // FAIL; callbacks then see a message whose state is already stored.
                message.setStatus(Message.Status.FAIL);
                updateMessageState(rtcSessionId, message);
                if (message.messageStatusCallBack != null) {
                    message.messageStatusCallBack.onError(error, errorMsg);
                }

                if(callback != null) {
                    callback.onError(error, errorMsg);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
    /**
     * Writes only the state of the row keyed by the session id and message; the body and time are
     * left as stored.
     */
    private void updateMessageState(String rtcSessionId, Message message) {
        VecDatabaseManager.getInstance().updateMessageState(rtcSessionId, message);
    }

    /**
     * Null is ignored and an equal listener is not added twice, so registering the same object
     * repeatedly still gives one notification per event.
     */
    public void addMessageListener(MessageListener messageListener) {
        if (null != messageListener) {
            if (!messageListeners.contains(messageListener)) {
                messageListeners.add(messageListener);
            }
        }
    }

    /**
     * Null is ignored; removing a listener that was never added leaves the list unchanged.
     */
    public void removeMessageListener(MessageListener messageListener) {
        if (null != messageListener) {
            messageListeners.remove(messageListener);
        }
    }

    /**
     * 是否包含vec聊天通知消息
     */
    boolean isVecChatMessage(List<EMMessage> messages) {
        boolean isAgoraCmdMsg = false;
        for (EMMessage msg : messages) {
            EMCmdMessageBody cmdBody = (EMCmdMessageBody) msg.body;
            String action = cmdBody.action();

            if ("vecNewChatMsg".equals(action)) {
                isAgoraCmdMsg = true;
                break;
            }
        }
        return isAgoraCmdMsg;
    }

    /**
     * 取出vec聊天通知消息，并从原列表中移除
     */
    List<EMMessage> getVecChatMessage(List<EMMessage> messages) {
        List<EMMessage> removeMessages = new ArrayList<>();
        Iterator<EMMessage> iterator = messages.iterator();
        while (iterator.hasNext()) {
            EMMessage msg = iterator.next();
            EMCmdMessageBody cmdBody = (EMCmdMessageBody) msg.body;
            String action = cmdBody.action();

            if ("vecNewChatMsg".equals(action)) {
                removeMessages.add(msg);
                iterator.remove();
            }
        }
        return removeMessages;
    }

    /**
     * 通知监听者有新的vec聊天消息
     */
    void onVecChatCmdMessageNotify(List<EMMessage> message) {
        EMLog.e(TAG, "vec聊天消息通知 onVecChatCmdMessageNotify");
        synchronized (messageListeners) {
            for (final MessageListener listener : messageListeners) {
                listener.onNewChatMessageNotify();
            }
        }
    }

    /**
     * 拉取vec聊天消息
     */
    public void asyncGetVecChatMessage(final String rtcSessionId, String visitorId, final ValueCallBack<String> callBack) {
        KefuHttpClient.asyncGetVecChatMessage(rtcSessionId, visitorId, new ValueCallBack<String>() {
            @Override
            public void onSuccess(String value) {
                EMLog.e(TAG, "asyncGetVecChatMessage onSuccess = " + value);
                synchronized (VecChatManager.class) {
                    parseMessage(value);
                    if (callBack != null) {
                        callBack.onSuccess(value);
                    }
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e(TAG, "asyncGetVecChatMessage errorMsg = " + errorMsg);
                if (callBack != null) {
                    callBack.onError(-1, errorMsg);
                }
            }
        });
    }

    /**
     * All sessions share one conversation object, which is why unbindVecChat and the send and
     * parse paths all act on the same list.
     */
    public VecConversation getVecConversation() {
        return VecConversation.getInstance();
    }

    /**
     * 解析json数据为message对象
     */
    public void parseMessage(String value) {
        JSONObject jsonValue = null;
        try {
            jsonValue = new JSONObject(HtmlUtil.htmlspecialchars_decode_END_NOQUOTES(value));
            EMLog.e(TAG, "parseMessage jsonValue = " + jsonValue);
            EMLog.e(TAG, "parseMessage 当前用户名 = " + ChatClient.getInstance().currentUserName());
            String status = jsonValue.optString("status", "");
            if (status.equalsIgnoreCase("OK")) {
                JSONArray jsonEntities = jsonValue.getJSONArray("entities");
                if (jsonEntities.length() == 0) {
                    return;
                }
                List<Message> msgList = new ArrayList<>();
                // Each entity must have bodies, ext, ext.weichat, weichat.agentUsername and
                // weichat.msgId. A missing one throws JSONException, which ends the whole parse:
                // rows saved for earlier entities stay in the database but msgList is never
                // published.
                for (int k = 0; k < jsonEntities.length(); k++) {
                    JSONObject jsonEntityOne = jsonEntities.getJSONObject(k);
                    JSONArray jsonMsgBodys = jsonEntityOne.getJSONArray("bodies");
                    JSONObject jsonExt = jsonEntityOne.getJSONObject("ext");
                    JSONObject weiChat = jsonExt.getJSONObject("weichat");

                    // Only the first body of an entity is read; any further bodies are ignored.
                    JSONObject jsonMsgBody = jsonMsgBodys.getJSONObject(0);//消息body
                    String type = jsonMsgBody.getString("type");//消息类型
                    String from =  jsonEntityOne.optString("from");//消息来源
                    // serviceSessionId stays null when the block is absent and may be empty; in
                    // either case the message below is published but not saved.
                    JSONObject service_session = weiChat.optJSONObject("service_session");
                    String serviceSessionId = null;
                    if (service_session != null) {
                        serviceSessionId = service_session.optString("serviceSessionId");
                    }
                    // getString turns a JSON null into the text "null", so both an empty value and
                    // that text are normalized to "" before becoming the display name.
                    String fromUserName = weiChat.getString("agentUsername");
                    if (TextUtils.isEmpty(fromUserName)){
                        fromUserName = "";
                    }
                    if (fromUserName.equals("null")){
                        fromUserName = "";
                    }
                    // Milliseconds become seconds: 1700000000999 gives 1700000000; a missing
                    // timestamp gives 0.
                    long timestamp = jsonEntityOne.optLong("timestamp") / 1000L;//消息时间

                    String extMsgId = weiChat.getString("msgId");//消息Id
                    // Entries sent by the logged-in user are skipped, because sendMessage has
                    // already stored them and added them to the conversation.
                    if(!from.equals(ChatClient.getInstance().currentUserName())) {
                        //异步加载的 自己发的消息除外
                        synchronized (VecChatManager.class) {
                            //判断是否存在此消息
                            if (VecDatabaseManager.getInstance().isMessageExistedByExtMsgId(extMsgId, serviceSessionId)) {
                                //此处只验证了msgID,未进行其他验证
                                //(其中包含重复调用获取最新消息)
                                EMLog.e(TAG, "asyncGetVecChatMessage isExist = true 跳过 json = " + jsonEntityOne);
                                continue;
                            }
                        }

                        // A text entry becomes a RECEIVE message whose attributes are the whole
                        // ext object, whose id is the server msgId, and whose status is SUCCESS,
                        // since it is already on the server.
                        if (type.equalsIgnoreCase("txt")) {
                            String txtMsg = jsonMsgBody.getString("msg");
                            Message message = new Message(Message.Type.TXT);
                            if (from.equals(ChatClient.getInstance().currentUserName())) {
                                message.setDirection(Message.Direct.SEND);
                                message.setKefuReceived(false);
                            } else {
                                message.setDirection(Message.Direct.RECEIVE);
                                message.setKefuReceived(true);
                            }
                            message.setBody(new EMTextMessageBody(txtMsg));
                            message.attributes = json2Map(jsonExt);
                            message.setMsgId(extMsgId);
                            message.setStatus(Message.Status.SUCCESS);
                            message.setFrom(from);
                            message.setMessageTime(timestamp);
                            message.setVecUserName(fromUserName);
                            // The official-account check runs after setFrom, so it can append the
                            // account id to the sender that was just set.
                            checkOfficialAccount(message);

                            // The row is keyed by the server's service session id, not the bound
                            // rtcSessionId.
                            if(!TextUtils.isEmpty(serviceSessionId)) {
                                synchronized (VecChatManager.class) {
                                    VecDatabaseManager.getInstance().saveMessage(serviceSessionId, message);
                                }
                            }
                            //若serviceSessionId 为空，只加入消息列表， 不保存到数据库
                            msgList.add(message);
                        } else if (type.equalsIgnoreCase("img")) {
                            String remoteUrl = jsonMsgBody.getString("url");

                            // Fallbacks for a bare entry: with no mediaId the current millis is
                            // used, e.g. "1700000000000", and with no filename the name becomes
                            // "1700000000000.png".
                            String mediaId = "";
                            if ((jsonMsgBody.has("mediaId"))) {
                                mediaId = jsonMsgBody.getString("mediaId");
                            } else {
                                mediaId = mediaId + System.currentTimeMillis();
                            }
                            String fileName = "";
                            if (jsonMsgBody.has("filename")) {
                                fileName = jsonMsgBody.getString("filename");
                            } else {
                                fileName = mediaId + ".png";
                            }
                            // A relative URL is prefixed with the REST server base; a value
                            // already starting with "http" is kept as it is.
                            if(!remoteUrl.startsWith("http")){
                                remoteUrl = ChatClient.getInstance().kefuRestServer() + jsonMsgBody.getString("url");
                            }

                            // Local names combine millis, sender and file name, e.g.
                            // "1700000000000_u1_a_b.png" for sender "u1" and filename "a/b.png",
                            // so two senders or two fetches do not overwrite each other's files.
                            String localPathName = toLocalFileName(System.currentTimeMillis() + "_" + from + "_" + fileName);
                            String localPath= new File(PathUtil.getInstance().getImagePath(), localPathName).getPath();

                            // The thumbnail sits in the same image directory as the full image,
                            // with a "thumb_" prefix on the same name.
                            String thumbLocalPathName = "thumb_" + localPathName;
                            String thumbLocalPath= new File(PathUtil.getInstance().getImagePath(), thumbLocalPathName).getPath();

                            Message message = new Message(Message.Type.IMAGE);
                            if (from.equals(ChatClient.getInstance().currentUserName())) {
                                message.setDirection(Message.Direct.SEND);
                                message.setKefuReceived(false);
                            } else {
                                message.setDirection(Message.Direct.RECEIVE);
                                message.setKefuReceived(true);
                            }
                            message.setFrom(from);

                            Uri localUrl = UriUtils.getLocalUriFromString(localPath);
                            // If the path cannot be turned into a URI, an empty URI is used so the
                            // body still has a non-null local URI.
                            if(localUrl == null) {
                                localUrl = Uri.parse("");
                            }
                            Uri thumnailLocalUrl = UriUtils.getLocalUriFromString(thumbLocalPath);
                            EMImageMessageBody body = new EMImageMessageBody(localUrl, thumnailLocalUrl);
                            body.setRemoteUrl(remoteUrl);
                            body.setFileName(localPathName);

                            // An empty thumb value falls back to the full remote URL; when the key
                            // is absent, no thumbnail URL is set at all.
                            if(jsonMsgBody.has("thumb")) {
                                String thumbnailUrl = jsonMsgBody.getString("thumb");
                                if(TextUtils.isEmpty(thumbnailUrl)) {
                                    thumbnailUrl = remoteUrl;
                                }
                                body.setThumbnailUrl(thumbnailUrl);
                            }

                            if (jsonMsgBody.has("secret")) {
                                body.setSecret(jsonMsgBody.getString("secret"));
                            }
                            if (jsonMsgBody.has("thumb_secret")) {
                                body.setThumbnailSecret(jsonMsgBody.getString("thumb_secret"));
                            }

                            // Width and height are read only when the size object has a width key,
                            // and JSON nulls leave them at 0; e.g. {"width":100,"height":null}
                            // gives 100 by 0.
                            if(jsonMsgBody.has("size")) {
                                JSONObject sizeJson = jsonMsgBody.getJSONObject("size");
                                int width = 0;
                                int height =0;
                                if (sizeJson.has("width")) {
                                    if(!sizeJson.isNull("width"))
                                        width = sizeJson.getInt("width");
                                    if(!sizeJson.isNull("height"))
                                        height = sizeJson.getInt("height");
                                }
                                body.setSize(width, height);
                            }

                            message.setBody(body);
                            message.attributes = json2Map(jsonExt);
                            message.setMsgId(extMsgId);
                            message.setStatus(Message.Status.SUCCESS);
                            message.setMessageTime(timestamp);
                            message.setVecUserName(fromUserName);
                            checkOfficialAccount(message);

                            // The thumbnail download is queued on the pool before the message is
                            // saved or published. It runs in the background and stores its result
                            // through updateMessageBody and saveFilePath when it finishes.
                            ChatClient.getInstance().vecChatManager().downloadAttachments(message, true);
                            if(!TextUtils.isEmpty(serviceSessionId)) {
                                synchronized (VecChatManager.class) {
                                    VecDatabaseManager.getInstance().saveMessage(serviceSessionId, message);
                                }
                            }
                            //若serviceSessionId 为空，只加入消息列表， 不保存到数据库
                            msgList.add(message);
                        } else if(type.equalsIgnoreCase("file")) {
                            // An empty URL, or the text "null", falls back to localurl; a relative
                            // value is then prefixed with the REST server base.
                            String remoteUrl = jsonMsgBody.optString("url");
                            if(TextUtils.isEmpty(remoteUrl) || remoteUrl.equals("null")){
                                remoteUrl = jsonMsgBody.optString("localurl");
                            }
                            if (!remoteUrl.startsWith("http")) {
                                remoteUrl = ChatClient.getInstance().kefuRestServer() + remoteUrl;
                            }
                            String fileName = jsonMsgBody.optString("filename");
                            if(!TextUtils.isEmpty(fileName)) {
                                // The name is URL-decoded, so "a%20b.pdf" and "a+b.pdf" both
                                // become "a b.pdf" before it is used in the local file name.
                                fileName = URLDecoder.decode(fileName);
                            }

                            // A missing file_length stays 0, and that value is stored on the body.
                            long file_length = 0;
                            if(jsonMsgBody.has("file_length")) {
                                file_length = jsonMsgBody.getLong("file_length");
                            }

                            String localPathName = toLocalFileName(System.currentTimeMillis() + "_" + from + "_" + fileName);
                            // Plain files go to the file directory from PathUtil rather than the
                            // image directory that images and videos use.
                            String localPath= new File(PathUtil.getInstance().getFilePath(), localPathName).getPath();
                            Uri localUrl = UriUtils.getLocalUriFromString(localPath);

                            Message message = new Message(Message.Type.FILE);
                            if (from.equals(ChatClient.getInstance().currentUserName())) {
                                message.setDirection(Message.Direct.SEND);
                                message.setKefuReceived(false);
                            } else {
                                message.setDirection(Message.Direct.RECEIVE);
                                message.setKefuReceived(true);
                            }
                            message.setFrom(from);

                            // Both constructor arguments take the same remote URL, so the body's
                            // remote and local values start out the same until setLocalUrl below
                            // replaces the local one.
                            EMNormalFileMessageBody body = new EMNormalFileMessageBody(remoteUrl, remoteUrl);
                            // When no URI can be built from the path, the raw path string is
                            // stored instead.
                            if (localUrl == null) {
                                body.setLocalUrl(localPath);
                            } else {
                                body.setLocalUrl(localUrl);
                            }
                            body.setFileLength(file_length);
                            body.setFileName(fileName);
                            if (jsonMsgBody.has("secret")) {
                                body.setSecret(jsonMsgBody.getString("secret"));
                            }
                            message.setBody(body);
                            message.attributes = json2Map(jsonExt);
                            message.setMsgId(extMsgId);
                            message.setStatus(Message.Status.SUCCESS);
                            message.setMessageTime(timestamp);
                            message.setVecUserName(fromUserName);
                            checkOfficialAccount(message);

                            if(!TextUtils.isEmpty(serviceSessionId)) {
                                synchronized (VecChatManager.class) {
                                    VecDatabaseManager.getInstance().saveMessage(serviceSessionId, message);
                                }
                            }
                            //若serviceSessionId 为空，只加入消息列表， 不保存到数据库
                            msgList.add(message);
                        } else if(type.equalsIgnoreCase("video")) {
                            // Uses the same URL fallback as files: localurl replaces an empty or
                            // "null" url, and a relative path is prefixed with the REST server
                            // base.
                            String remoteUrl = jsonMsgBody.optString("url");
                            if(TextUtils.isEmpty(remoteUrl) || remoteUrl.equals("null")){
                                remoteUrl = jsonMsgBody.optString("localurl");
                            }

                            if (!remoteUrl.startsWith("http")) {
                                remoteUrl = ChatClient.getInstance().kefuRestServer() + remoteUrl;
                            }
                            // Unlike the other media types, filename is required here; a missing
                            // key throws and aborts the whole parse.
                            String fileName = jsonMsgBody.getString("filename");
                            String localPathName = toLocalFileName(System.currentTimeMillis() + "_" + from + "_" + fileName);
                            String localPath= new File(PathUtil.getInstance().getImagePath(), localPathName).getPath();

                            String thumbLocalPathName = "thumb_" + localPathName;
                            String thumbLocalPath= new File(PathUtil.getInstance().getImagePath(), thumbLocalPathName).getPath();

                            Message message = new Message(Message.Type.VIDEO);
                            if (from.equals(ChatClient.getInstance().currentUserName())) {
                                message.setDirection(Message.Direct.SEND);
                                message.setKefuReceived(false);
                            } else {
                                message.setDirection(Message.Direct.RECEIVE);
                                message.setKefuReceived(true);
                            }
                            message.setFrom(from);
                            Uri localUrl = UriUtils.getLocalUriFromString(localPath);
                            if(localUrl == null) {
                                localUrl = Uri.parse("");
                            }

                            // A missing length field leaves the duration at 0.
                            int length = 0;
                            if(jsonMsgBody.has("length")) {
                                length = jsonMsgBody.getInt("length");
                            }

                            // The local thumbnail path is passed to the constructor;
                            // downloadThumbnail later reads it back through getLocalThumb when it
                            // saves the thumbnail.
                            EMVideoMessageBody body = new EMVideoMessageBody(fileName, remoteUrl, thumbLocalPath, length);
                            body.setRemoteUrl(remoteUrl);
                            body.setFileName(fileName);
                            if (localUrl == null) {
                                body.setLocalUrl(localPath);
                            } else {
                                body.setLocalUrl(localUrl);
                            }
                            if(jsonMsgBody.has("thumb")) {
                                String thumbnailUrl = jsonMsgBody.getString("thumb");
                                // A relative thumb gets the server base, and an empty or missing
                                // thumb is stored as "" so the thumbnail URL is never null.
                                if(!TextUtils.isEmpty(thumbnailUrl) && !thumbnailUrl.startsWith("http")) {
                                    thumbnailUrl = ChatClient.getInstance().kefuRestServer() + thumbnailUrl;
                                }
                                if(TextUtils.isEmpty(thumbnailUrl))
                                {
                                    thumbnailUrl = "";
                                }
                                body.setThumbnailUrl(thumbnailUrl);
                            } else {
                                body.setThumbnailUrl("");
                            }
                            if (jsonMsgBody.has("secret")) {
                                body.setSecret(jsonMsgBody.getString("secret"));
                            }
                            if (jsonMsgBody.has("thumb_secret")) {
                                body.setThumbnailSecret(jsonMsgBody.getString("thumb_secret"));
                            }

                            message.setBody(body);
                            message.attributes = json2Map(jsonExt);
                            message.setMsgId(extMsgId);
                            message.setStatus(Message.Status.SUCCESS);
                            message.setMessageTime(timestamp);
                            message.setVecUserName(fromUserName);
                            checkOfficialAccount(message);

                            if(!TextUtils.isEmpty(serviceSessionId)) {
                                synchronized (VecChatManager.class) {
                                    VecDatabaseManager.getInstance().saveMessage(serviceSessionId, message);
                                }
                            }
                            //若serviceSessionId 为空，只加入消息列表， 不保存到数据库
                            msgList.add(message);
                        } else {
                            // Other body types are only logged; they are not stored or published,
                            // but they do not stop the loop.
                            EMLog.e(TAG, "vec jsonMsgBody-else:" + jsonMsgBody.toString() );
                        }

                    }

                }
                // msgList is built in response order and reversed before publishing: entities [m3,
                // m2, m1] are delivered as [m1, m2, m3].
                if(msgList.size() > 0){
                    Collections.reverse(msgList);
                    publishNewMessage(msgList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            EMLog.e(TAG, "jsonError:" + Log.getStackTraceString(e));
            EMLog.e(TAG, "jsonError value:" + value);
        }

    }

    /**
     * Both path separators become '_', so a name built from the sender and the file name stays one
     * file inside the target directory; "x\\y/z.png" becomes "x_y_z.png".
     */
    private static String toLocalFileName(String name) {
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * Copies only the top-level keys; nested objects stay JSONObject values, and JSON nulls are
     * stored as JSONObject.NULL, which Hashtable accepts. The method returns null if a read fails.
     */
    private static Hashtable<String, Object> json2Map(JSONObject jsonObj){
        Hashtable<String, Object> result;
        try {
            Iterator<String> keyIter = jsonObj.keys();
            String key;
            Object value;
            result = new Hashtable<String, Object>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObj.get(key);
                result.put(key, value);
            }
        } catch (JSONException e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 检查并处理公众号的消息
     */
    private static void checkOfficialAccount(Message message) {
        try {
            JSONObject weichatJson = message.getJSONObjectAttribute("weichat");
            if(weichatJson != null) {
                if (weichatJson.has("official_account")) {
                    JSONObject jsonOffAccount = weichatJson.getJSONObject("official_account");
                    String offAccountId = jsonOffAccount.getString("official_account_id");
                    String type = jsonOffAccount.getString("type");
                    if(!TextUtils.isEmpty(offAccountId) && !type.equals("SYSTEM")) {
                        message.setFrom(message.from() + "#|"
                                + offAccountId);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * 通知监听者新消息，显示到页面上
     */
    void publishNewMessage(List<Message> message) {
        // The conversation update and onMessage both run under the listener lock on the thread
        // that parsed the response; the messages join the conversation once, listeners or none.
        synchronized (messageListeners) {
            VecConversation.getInstance().addMessageToList(message);//加入到消息列表
            for (final MessageListener listener : messageListeners) {
                listener.onMessage(message);
            }
        }
    }

    /**
     * 下载消息附件
     * @param message 需要下载的消息
     * @param isThumbnail 如果是图片和视频是否下载缩略图
     */
    void downloadAttachments(final Message message, final boolean isThumbnail) {
        if (isThumbnail) {
            downloadThumbnail(message);
        } else {
            downloadAttachment(message);
        }
    }

    /**
     * 下载 rfile
     */
    public void downloadAttachment(final Message message) {
        EMMessageBody body = message.body();
        if(!(body instanceof EMFileMessageBody)) {
            EMLog.d(TAG, "vec download file msg body is not FileMessageBody");
            return ;
        }

        EMFileMessageBody msgBody = (EMFileMessageBody) message.body();
        final String remoteUrl = msgBody.getRemoteUrl();
        final String localPath = msgBody.getLocalUrl();

        if(TextUtils.isEmpty(remoteUrl) || TextUtils.isEmpty(localPath)) {
            EMLog.d(TAG, "vec download file remoteUrl or localPath is empty");
            return;
        }

        final File localFile = new File(localPath);
        final File tempLocalFile = new File(localFile.getParent(), "tmp_" + localFile.getName());

        updateMessageBodyDownloadStatus(message, EMFileMessageBody.EMDownloadStatus.DOWNLOADING, false);

        downloadThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                HttpClient httpClient = new HttpClient(EMClient.getInstance().getContext());
                HttpRequestBuilder requestBuilder = httpClient.get(remoteUrl);
                try {
                    //下载到临时目录
                    requestBuilder.to(tempLocalFile, new ProgressListener() {
                        @Override
                        public void loadProgress(long progress) {
                            // Progress goes only to the message's callback, and values of 100 or
                            // more are dropped, so completion is reported through onSuccess alone.
                            if(message.messageStatusCallBack != null ) {
                                if(progress < 100 ) {
                                    message.messageStatusCallBack.onProgress((int)progress, "progress");
                                }
                            }
                        }
                    });

                    HttpResponse httpResponse = requestBuilder.execute();
                    // A null response reports 403 but leaves the body status at DOWNLOADING and
                    // writes nothing to the database.
                    if (httpResponse == null) {
                        if (message.messageStatusCallBack != null) {
                            message.messageStatusCallBack.onError(403, "rfile download failed");
                        }
                        return;
                    }

                    int status = httpResponse.getStatusCode();
                    // Integer division accepts any 2xx: 200/100 and 206/100 both give 2, while
                    // 304/100 gives 3 and is treated as a failure.
                    if (status / 100 == 2) {
                        //file download successfully
                        tempLocalFile.renameTo(localFile);

                        updateMessageBodyDownloadStatus(message, EMFileMessageBody.EMDownloadStatus.SUCCESSED, false);
                        updateMessageBody(message);
                        // The path is stored under the bound session id so that deleteFilePath can
                        // later find and remove this file by age.
                        saveFilePath(message);
                        if (message.messageStatusCallBack != null) {
                            message.messageStatusCallBack.onSuccess();
                        }
                    } else {
                        // On a non-2xx response the status becomes FAILED and is stored; the
                        // temporary file is left where it is.
                        updateMessageBodyDownloadStatus(message, EMFileMessageBody.EMDownloadStatus.FAILED, false);
                        updateMessageBody(message);

                        if (message.messageStatusCallBack != null) {
                            message.messageStatusCallBack.onError(403, "file download failed");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateMessageBodyDownloadStatus(message, EMFileMessageBody.EMDownloadStatus.FAILED, false);
                    updateMessageBody(message);
                    if (message.messageStatusCallBack != null) {
                        message.messageStatusCallBack.onError(403, "file download failed");
                    }
                }
            }
        });
    }

    /**
     * 更新消息下载状态到数据库
     */
    public boolean updateMessageBody(final Message message) {
        return  KefuDBManager.getInstance().updateVecMessageBody(message);
    }

    /**
     * 更新消息体中的下载状态
     */
    private void updateMessageBodyDownloadStatus(Message message, EMFileMessageBody.EMDownloadStatus downloadStatus, boolean isThumbnail) {
        switch (message.getType()) {
            case VOICE:
            case FILE:
                EMFileMessageBody fileBody = (EMFileMessageBody) message.body();
                fileBody.setDownloadStatus(downloadStatus);
                break;
            case IMAGE:
                EMImageMessageBody imgBody = (EMImageMessageBody) message.body();
                if(isThumbnail) {
                    imgBody.setThumbnailDownloadStatus(downloadStatus);
                } else {
                    imgBody.setDownloadStatus(downloadStatus);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 下载缩率图，只有图片和视频才有缩率图
     */
    public void downloadThumbnail(final Message message) {
        final String remoteUrl;
        final String localPath;

        if(message.body() instanceof EMImageMessageBody) {
            EMImageMessageBody msgBody = (EMImageMessageBody) message.body();
            remoteUrl = msgBody.getRemoteUrl();
            localPath = msgBody.thumbnailLocalPath();
        } else if(message.body() instanceof EMVideoMessageBody) {
            EMVideoMessageBody msgBody = (EMVideoMessageBody) message.body();
            remoteUrl = msgBody.getThumbnailUrl();
            localPath = msgBody.getLocalThumb();
        } else {
            EMLog.d(TAG, "download file msg body is not ImageMessageBody or EMVideoMessageBody");
            return;
        }

        if(TextUtils.isEmpty(remoteUrl) || TextUtils.isEmpty(localPath)) {
            EMLog.d(TAG, "download file remoteUrl or localPath is empty");
            return;
        }

        final File localFile = new File(localPath);
        // The download goes to a sibling "tmp_" file and is renamed only on a 2xx response, so an
        // interrupted download does not replace the final thumbnail file.
        final File tempLocalFile = new File(localFile.getParent(), "tmp_" + localFile.getName());

        updateMessageBodyDownloadStatus(message, EMFileMessageBody.EMDownloadStatus.DOWNLOADING, true);

        downloadThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                HttpClient httpClient = new HttpClient(EMClient.getInstance().getContext());
                HttpRequestBuilder requestBuilder = httpClient.get(remoteUrl);
                //图片需要缩率图
                requestBuilder.param("thumbnail", "true");
                try {
                    //下载到临时目录
                    requestBuilder.to(tempLocalFile);

                    HttpResponse httpResponse = requestBuilder.execute();
                    if (httpResponse == null) {
                        if (message.messageStatusCallBack != null) {
                            message.messageStatusCallBack.onError(403, "rfile download failed");
                        }
                        return;
                    }

                    int status = httpResponse.getStatusCode();
                    if (status / 100 == 2) {
                        //file download successfully
                        tempLocalFile.renameTo(localFile);

                        updateMessageBodyDownloadStatus(message, EMFileMessageBody.EMDownloadStatus.SUCCESSED, true);
                        updateMessageBody(message);
                        // The path is recorded only after a successful rename, so deleteFilePath
                        // sees only files that were actually downloaded.
                        saveFilePath(message);
                        if (message.messageStatusCallBack != null) {
                            message.messageStatusCallBack.onSuccess();
                        }
                    } else {
                        updateMessageBodyDownloadStatus(message, EMFileMessageBody.EMDownloadStatus.FAILED, true);
                        updateMessageBody(message);

                        if (message.messageStatusCallBack != null) {
                            message.messageStatusCallBack.onError(403, "file download failed");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateMessageBodyDownloadStatus(message, EMFileMessageBody.EMDownloadStatus.FAILED, true);
                    updateMessageBody(message);
                    if (message.messageStatusCallBack != null) {
                        message.messageStatusCallBack.onError(403, "file download failed");
                    }
                }
            }
        });
    }

    /**
     * 保存图片和视频相关信息
     */
    private void saveFilePath(Message message) {
        // The row is keyed by the currently bound session id rather than the session the message
        // came from, so deleteFilePath with allRtcSessionId false finds it only while that session
        // is bound.
        VecDatabaseManager.getInstance().saveVecPathMessage(mRtcSessionId, message);
    }

    /**
     * 删除聊天附件目录的文件
     */
    public void deleteFilePath(final int numberDayBefore, final boolean allRtcSessionId){

        // The task runs on the download pool, so the call returns at once and errors show up only
        // in the log.
        if(downloadThreadPool != null) {
            downloadThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        long currentTime = System.currentTimeMillis();
                        // The long literal keeps the product in 64 bits: 30 days is 2592000000 ms,
                        // above int range. With 7 days the cutoff is (now − 604800000) / 1000, in
                        // seconds like the stored times.
                        long theDateTime = (currentTime - (numberDayBefore * (24 * 60 * 60 * 1000L))) / 1000;
                        //找到这个时间之前的数据
                        String rtcSessionId;
                        // An empty session id is passed to the query to mean every session;
                        // otherwise the bound session id is used.
                        if (allRtcSessionId) {
                            rtcSessionId = "";
                        } else {
                            rtcSessionId = mRtcSessionId;
                        }
                        List<FilePathMessage> list = VecDatabaseManager.getInstance().getVecPathMessage(rtcSessionId, theDateTime);
                        if (list.size() > 0) {
                            for (FilePathMessage message : list) {
                                //删完本地文件后再删除数据库数据
                                if (message.getLocaltype() == 0) {
                                    int type = message.getType();
                                    if (type == 0) {
                                        //图片
                                        String localUrl = message.getLocalurl();
                                        File file = new File(localUrl);
                                        if (file.exists()) {
                                            //如果文件存在再删除
                                            boolean delete = file.delete();
                                            if (delete) {
                                                //删除数据库数据
                                                VecDatabaseManager.getInstance().deletePathMessage(rtcSessionId, message);
                                            }
                                        }
                                        //删除缩率图文
                                        String localThumbUrl = message.getLocalthumburl();
                                        File localThumbUrlFile = new File(localThumbUrl);
                                        if (localThumbUrlFile.exists()) {
                                            //如果文件存在再删除
                                            boolean delete = localThumbUrlFile.delete();
                                            if (delete) {
                                                //删除数据库数据
                                                VecDatabaseManager.getInstance().deletePathMessage(rtcSessionId, message);
                                            }
                                        }
                                    } else if (type == 1) {
                                        //视频
                                        String localUrl = message.getLocalurl();
                                        File file = new File(localUrl);
                                        if (file.exists()) {
                                            //如果文件存在再删除
                                            boolean delete = file.delete();
                                            if (delete) {
                                                //删除数据库数据
                                                VecDatabaseManager.getInstance().deletePathMessage(rtcSessionId, message);
                                            }
                                        }
                                        //删除缩率图文
                                        String localThumbUrl = message.getLocalthumburl();
                                        File localThumbUrlFile = new File(localThumbUrl);
                                        if (localThumbUrlFile.exists()) {
                                            //如果文件存在再删除
                                            boolean delete = localThumbUrlFile.delete();
                                            if (delete) {
                                                //删除数据库数据
                                                VecDatabaseManager.getInstance().deletePathMessage(rtcSessionId, message);
                                            }
                                        }
                                    } else if (type == 2) {
                                        //文件
                                        String localUrl = message.getLocalurl();
                                        File file = new File(localUrl);
                                        if (file.exists()) {
                                            //如果文件存在再删除
                                            boolean delete = file.delete();
                                            if (delete) {
                                                //删除数据库数据
                                                VecDatabaseManager.getInstance().deletePathMessage(rtcSessionId, message);
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        EMLog.e(TAG, "删除私有目录图片/视频/文件 失败 error = " + e.getMessage());
                    }

                }
            });
        }

    }

    /**
     * onMessage receives each batch published by parseMessage, onMessageSent fires when a send or
     * resend is handed to the REST client, and onNewChatMessageNotify fires on a "vecNewChatMsg"
     * command; all three run while the listener list is locked.
     */
    public interface MessageListener {
        /**
         * 新消息通知
         *
         * @param messageList 新消息列表
         */
        void onMessage(List<Message> messageList);

        /**
         * 消息已发出
         */
        void onMessageSent();

        /**
         * 新聊天消息通知
         */
        void onNewChatMessageNotify();
    }
}
