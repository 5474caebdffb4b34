/*
 * Exercises the VecChatManager singleton with a logged-in client: sending and resending, the rules
 * a send needs, fetching others' messages, parsing message lists, downloading attachments from a
 * local HTTP server, and deleting old files. Each test logs a user in and binds a session before
 * it works, and the shared listener counts sends and collects every list passed to onMessage.
 * setUp and tearDown add and remove that listener and unbind, so no binding or listener carries
 * into the next test. The database singleton is not cleared between tests, so each test uses its
 * own session id.
 */
package com.hyphenate.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VecChatManagerTest {
    private final VecChatManager manager = VecChatManager.getInstance();
    private final VecDatabaseManager db = VecDatabaseManager.getInstance();
    private final File dir = RuntimeEnvironment.getApplication().getFilesDir();
    /**
     * Holds one entry per onMessage call, so its size counts deliveries and each entry keeps the
     * order the manager gave.
     */
    private final List<List<Message>> received = new ArrayList<>();
    /**
     * Counts onMessageSent calls; each test gets a fresh instance, so it starts at 0.
     */
    private int sent;
    private final VecChatManager.MessageListener listener = new VecChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> messageList) {
            received.add(messageList);
        }

        @Override
        public void onMessageSent() {
            sent++;
        }

        @Override
        public void onNewChatMessageNotify() {
        }
    };

    @Before
    public void setUp() {
        manager.addMessageListener(listener);
    }

    @After
    public void tearDown() {
        manager.removeMessageListener(listener);
        // Unbinding here keeps a failing test from leaving its session bound for the next one.
        manager.unbindVecChat();
    }

    @Test
    public void sendAndResendStoreTheMessageAsSent() throws Exception {
        ChatTestHelper.login("visitor1");
        // Binds the session the message belongs to; sendMessage is then given the same id.
        manager.bindVecChat("im", "s-send");
        Message message = ChatTestHelper.text("你好");
        ChatTestHelper result = new ChatTestHelper();
        // The four-argument send reports through result; await blocks until onSuccess, or fails on
        // onError.
        manager.sendMessage("s-send", "visitor1", message, result);
        result.await();
        assertEquals(Message.Status.SUCCESS, message.status());
        assertEquals("visitor1", message.from());
        // The manager writes the message's own id into its weichat ext attribute as msgId.
        assertEquals(message.messageId(), message.getJSONObjectAttribute("weichat").getString("msgId"));
        // The sent message is both stored under the session and appended to the bound
        // conversation.
        assertEquals(List.of(message), db.getMessages("s-send", 10));
        assertEquals(List.of(message), manager.getVecConversation().getAllMessages());

        // Marking it failed gives the resend a state to overwrite. resendMessage takes no
        // callback, yet it is checked at once, so here it completes before returning.
        message.setStatus(Message.Status.FAIL);
        manager.resendMessage("s-send", "visitor1", message);
        assertEquals(Message.Status.SUCCESS, message.status());
        // The resend replaces the stored row instead of adding a second one, while onMessageSent
        // fires again, giving 2 in all.
        assertEquals(List.of(message), db.getMessages("s-send", 10));
        assertEquals(2, sent);
    }

    @Test
    public void sendNeedsABoundSessionAndAVisitor() {
        ChatTestHelper.login("visitor1");
        // An empty session id leaves the manager unbound.
        manager.bindVecChat("im", "");
        // The two-argument send, which takes no session, throws here, and so does a send with an
        // empty visitor name; neither reaches onMessageSent.
        assertThrows(RuntimeException.class, () -> manager.sendMessage("visitor1", ChatTestHelper.text("a")));
        assertThrows(RuntimeException.class, () -> manager.sendMessage("s-rule", "", ChatTestHelper.text("a")));
        assertEquals(0, sent);
    }

    @Test
    public void fetchedMessagesOfOthersLandInTheConversation() {
        // First, acting as the agent, this sends a reply in s-fetch and then deletes the local
        // copy, so that the later fetch cannot simply read it from the store.
        ChatTestHelper.login("agent1");
        manager.bindVecChat("im", "s-fetch");
        Message reply = ChatTestHelper.text("请问有什么可以帮您？");
        manager.sendMessage("s-fetch", "visitor2", reply);
        manager.unbindVecChat();
        db.deleteVecAllMessage("s-fetch");

        // Now acting as the visitor: the fetch must bring back the agent's reply as a received
        // message.
        ChatTestHelper.login("visitor2");
        manager.bindVecChat("im", "s-fetch");
        // The callback is null, yet the results are checked at once, so in this setup the fetch
        // delivers before it returns.
        manager.asyncGetVecChatMessage("s-fetch", "visitor2", null);
        assertEquals(1, received.size());
        Message got = received.get(0).get(0);
        assertEquals(reply.messageId(), got.messageId());
        assertEquals("agent1", got.from());
        assertEquals(Message.Direct.RECEIVE, got.direct);
        assertEquals("请问有什么可以帮您？", ((EMTextMessageBody) got.body()).getMessage());
        // The fetched message reaches the listener, the conversation and the store alike.
        assertEquals(List.of(got), manager.getVecConversation().getAllMessages());
        assertEquals(List.of(got), db.getMessages("s-fetch", 10));

        // A second fetch of the same message delivers nothing new, because received still holds a
        // single list.
        manager.asyncGetVecChatMessage("s-fetch", "visitor2", null);
        assertEquals(1, received.size());
    }

    @Test
    public void parsedMessagesLandInTheConversationWithNoListener() {
        // With no listener registered, parsing must still add the message to the conversation.
        manager.removeMessageListener(listener);
        ChatTestHelper.login("visitor6");
        manager.bindVecChat("im", "s-quiet");
        // Single quotes keep the JSON readable in the Java string; replace turns them into double
        // quotes before parsing.
        manager.parseMessage(("{'status':'OK','entities':[{'from':'agent','timestamp':1000,'bodies':[{'type':'txt',"
                + "'msg':'在吗'}],'ext':{'weichat':{'msgId':'q-txt','agentUsername':'小王'}}}]}").replace('\'', '"'));
        assertEquals("q-txt", manager.getVecConversation().getAllMessages().get(0).messageId());
    }

    @Test
    public void parseMessageReadsEachTypeAndSkipsOwnMessages() {
        ChatTestHelper.login("visitor3");
        manager.bindVecChat("im", "s-parse");
        // Template for one entity. %d000 appends three zeros to the timestamp, so 2 becomes 2000,
        // which the check below expects back as messageTime 2. Every entity carries the s-parse
        // service session.
        String entity = "{'from':'%s','timestamp':%d000,'bodies':[%s],'ext':{'weichat':{'msgId':'%s',"
                + "'agentUsername':'小王','service_session':{'serviceSessionId':'s-parse'}}}}";
        // Entities arrive newest first, with timestamps 4 down to 1. The last one is from
        // visitor3, the logged-in user, so it must be dropped.
        manager.parseMessage(("{'status':'OK','entities':[" + String.join(",",
                String.format(entity, "agent", 4, "{'type':'video','localurl':'/v.mp4','filename':'v.mp4','thumb':'/v.jpg'}", "p-video"),
                String.format(entity, "agent", 3, "{'type':'file','url':'/f/1','filename':'a%20b.pdf'}", "p-file"),
                String.format(entity, "agent", 2, "{'type':'img','url':'http://127.0.0.1:9/i.png'}", "p-img"),
                String.format(entity, "agent", 1, "{'type':'txt','msg':'1 &lt; 2'}", "p-txt"),
                String.format(entity, "visitor3", 1, "{'type':'txt','msg':'mine'}", "p-own")) + "]}").replace('\'', '"'));

        // The four messages from others come back in one list, oldest first: txt (1), img (2),
        // file (3), video (4).
        List<Message> messages = received.get(0);
        assertEquals(4, messages.size());
        // HTML entities in text bodies are unescaped, so &lt; becomes <.
        assertEquals("1 < 2", ((EMTextMessageBody) messages.get(0).body()).getMessage());
        // agentUsername from the weichat ext becomes vecUserName.
        assertEquals("小王", messages.get(0).vecUserName);
        EMImageMessageBody image = (EMImageMessageBody) messages.get(1).body();
        assertEquals("http://127.0.0.1:9/i.png", image.getRemoteUrl());
        // An image keeps its absolute remote URL as given and gets a local path under the files
        // dir's kefu/image folder.
        assertTrue(image.getLocalUrl().startsWith(new File(dir, "kefu/image").getPath()));
        // A timestamp of 2000 yields a messageTime of 2.
        assertEquals(2, messages.get(1).messageTime());
        EMNormalFileMessageBody file = (EMNormalFileMessageBody) messages.get(2).body();
        // Relative file and video URLs get the kefu REST server as a prefix, and the file name is
        // URL-decoded, with %20 becoming a space.
        assertEquals(ChatClient.getInstance().kefuRestServer() + "/f/1", file.getRemoteUrl());
        assertEquals("a b.pdf", file.fileName);
        EMVideoMessageBody video = (EMVideoMessageBody) messages.get(3).body();
        assertEquals(ChatClient.getInstance().kefuRestServer() + "/v.mp4", video.getRemoteUrl());
        assertEquals(ChatClient.getInstance().kefuRestServer() + "/v.jpg", video.getThumbnailUrl());
        assertEquals(Message.Type.VIDEO, messages.get(3).getType());
        // Only the four kept messages are stored; the user's own message is not.
        assertEquals(4, db.getMessages("s-parse", 10).size());
    }

    @Test
    public void downloadsAttachmentAndThumbnail() throws Exception {
        // Port 0 lets the system pick a free port. The handler answers with the query string, or
        // "image" when there is none, so each file's content shows which request filled it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            byte[] bytes = (query == null ? "image" : query).getBytes();
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            ChatTestHelper.login("visitor4");
            manager.bindVecChat("im", "s-download");
            File local = new File(dir, "a.png");
            File thumb = new File(dir, "thumb_a.png");
            EMImageMessageBody body = new EMImageMessageBody(Uri.fromFile(local), Uri.fromFile(thumb));
            body.setRemoteUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/a.png");
            Message message = new Message(Message.Type.IMAGE);
            message.setMsgId("d1");
            message.setBody(body);
            // Downloads the attachment first and then the thumbnail, each with a fresh helper as
            // the message's status callback, and awaits each before starting the next.
            for (boolean thumbnail : new boolean[]{false, true}) {
                ChatTestHelper result = new ChatTestHelper();
                message.messageStatusCallBack = result;
                if (thumbnail) {
                    manager.downloadThumbnail(message);
                } else {
                    manager.downloadAttachment(message);
                }
                result.await();
            }
            assertEquals("image", new String(Files.readAllBytes(local.toPath())));
            // The thumbnail request is the same remote URL with the query thumbnail=true.
            assertEquals("thumbnail=true", new String(Files.readAllBytes(thumb.toPath())));
            assertEquals(EMFileMessageBody.EMDownloadStatus.SUCCESSED, body.downloadStatus);
            assertEquals(EMFileMessageBody.EMDownloadStatus.SUCCESSED, body.thumbnailDownloadStatus);
            // A finished download records the local and thumbnail paths in the path table. The
            // second argument is an exclusive upper bound on message time, as the database test
            // shows, and 1 covers this message, whose time was never set.
            FilePathMessage path = db.getVecPathMessage("s-download", 1).get(0);
            assertEquals(local.getPath(), path.getLocalurl());
            assertEquals(thumb.getPath(), path.getLocalthumburl());
        } finally {
            // Stopped in finally, so a failing assertion does not leave the server holding its
            // port.
            server.stop(0);
        }
    }

    @Test
    public void deleteFilePathRemovesOldFilesOnly() throws Exception {
        ChatTestHelper.login("visitor5");
        manager.bindVecChat("im", "s-clean");
        // Message times here are in seconds, hence the division by 1000.
        long now = System.currentTimeMillis() / 1000L;
        List<File> files = new ArrayList<>();
        // Makes one message at time 1000, far in the past, and one at the current second, each
        // with an image file and a thumb file on disk.
        for (long time : new long[]{1000, now}) {
            File local = new File(dir, time + ".png");
            File thumb = new File(dir, "thumb_" + time + ".png");
            assertTrue(local.createNewFile() && thumb.createNewFile());
            files.add(local);
            files.add(thumb);
            Message message = new Message(Message.Type.IMAGE);
            message.setMsgId("c" + time);
            message.setMessageTime(time);
            message.setBody(new EMImageMessageBody(Uri.fromFile(local), Uri.fromFile(thumb)));
            db.saveVecPathMessage("s-clean", message);
        }
        // With 7 and false, the old pair should be removed and the current pair kept. The files
        // vanish after the call returns, so the loop below polls for them.
        manager.deleteFilePath(7, false);
        // Polls for the old thumbnail to disappear, at most 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && files.get(1).exists(); i++) {
            Thread.sleep(50);
        }
        // The old path row is gone too, so the first row below now + 1 is the current message's.
        assertEquals("c" + now, db.getVecPathMessage("s-clean", now + 1).get(0).getMsgid());
        assertFalse(files.get(0).exists() || files.get(1).exists());
        assertTrue(files.get(2).exists() && files.get(3).exists());
    }
}
