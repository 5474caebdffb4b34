/*
 * Drives the VecDatabaseManager singleton directly. It covers message rows per session, ordering
 * and limits by message time, updates matched by msgId, per-session existence checks, and deletes.
 * A second test covers the separate file-path table and its time bound.
 */
package com.hyphenate.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VecDatabaseManagerTest {
    private final VecDatabaseManager db = VecDatabaseManager.getInstance();

    @Test
    public void storesFindsUpdatesAndDeletesMessages() {
        ChatTestHelper.login("visitor7");
        Message a = ChatTestHelper.text("a");
        Message b = ChatTestHelper.text("b");
        a.setMsgId("a");
        a.setMessageTime(10);
        b.setMsgId("b");
        b.setMessageTime(20);
        // The messages are saved newest first yet read back oldest first, so the read orders by
        // message time; a limit of 1 keeps only the newest.
        assertTrue(db.saveMessage("s-db", b) && db.saveMessage("s-db", a));
        assertEquals(List.of(a, b), db.getMessages("s-db", 10));
        assertEquals(List.of(b), db.getMessages("s-db", 1));
        VecChatManager.getInstance().bindVecChat("im", "s-db");
        // loadMessages works on the bound session and returns the messages older than the given
        // one, which here is only a.
        assertEquals(List.of(a), VecConversation.getInstance().loadMessages(b, 10));
        VecChatManager.getInstance().unbindVecChat();

        Message update = ChatTestHelper.text("b");
        update.setMsgId("b");
        update.setStatus(Message.Status.SUCCESS);
        update.setMessageTime(30);
        // Rows are matched by msgId. The new status and time show up on b, the object saved
        // earlier, and not only in its stored row.
        db.updateMessageStateAndTime("s-db", update);
        assertEquals(Message.Status.SUCCESS, b.status());
        assertEquals(30, b.messageTime());
        update.setStatus(Message.Status.FAIL);
        db.updateMessageState("s-db", update);
        assertEquals(Message.Status.FAIL, b.status());

        // Existence by msgId is checked within one session only.
        assertTrue(db.isMessageExistedByExtMsgId("a", "s-db"));
        assertFalse(db.isMessageExistedByExtMsgId("a", "s-other"));
        db.deleteMessage("s-db", a);
        assertEquals(List.of(b), db.getMessages("s-db", 10));
        db.deleteVecAllMessage("s-db");
        assertTrue(db.getMessages("s-db", 10).isEmpty());
    }

    @Test
    public void storesFindsAndDeletesFilePaths() {
        Message message = new Message(Message.Type.VIDEO);
        message.setMsgId("v");
        message.setMessageTime(100);
        message.setBody(new EMVideoMessageBody("v.mp4", "http://host/v.mp4", "/data/thumb_v.jpg", 3));
        db.saveVecPathMessage("s-path", message);
        // Returns rows whose time is below the bound: 100 misses the message saved at time 100,
        // while 101 finds it.
        assertTrue(db.getVecPathMessage("s-path", 100).isEmpty());
        List<FilePathMessage> paths = db.getVecPathMessage("s-path", 101);
        assertEquals(1, paths.size());
        // A video's path row has type 1 and keeps the remote URL and the local thumbnail path.
        assertEquals(1, paths.get(0).getType());
        assertEquals("http://host/v.mp4", paths.get(0).getUrl());
        assertEquals("/data/thumb_v.jpg", paths.get(0).getLocalthumburl());
        db.deletePathMessage("s-path", paths.get(0));
        assertTrue(db.getVecPathMessage("s-path", 101).isEmpty());
    }
}
