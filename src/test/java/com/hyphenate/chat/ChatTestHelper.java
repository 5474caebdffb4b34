/*
 * Shared helper for the chat tests. The static login and text methods set up a client session and
 * a plain message, and each instance is a one-shot callback that a test passes to an async call
 * and then blocks on with await.
 */
package com.hyphenate.chat;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

/** Logs a visitor in to the kefu stand-in, builds text messages and waits for a callback's success. */
class ChatTestHelper implements Callback {
    /**
     * Counted down on either outcome, so an instance waits for a single call; a second outcome
     * cannot be waited for.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile String error;

    static void login(String user) {
        ChatClient.getInstance().init(RuntimeEnvironment.getApplication(),
                new ChatClient.Options().setAppkey("test#app").setTenantId("1"));
        // The registration result goes to a fresh helper that nobody awaits, so login neither
        // waits for it nor checks it.
        ChatClient.getInstance().register(user, "password", new ChatTestHelper());
    }

    static Message text(String text) {
        Message message = new Message(Message.Type.TXT);
        message.setBody(new EMTextMessageBody(text));
        return message;
    }

    void await() throws InterruptedException {
        // Fails after 10 seconds with no outcome; otherwise fails with the recorded code and text
        // when onError was the outcome.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNull(error);
    }

    @Override
    public void onSuccess() {
        done.countDown();
    }

    @Override
    public void onError(int code, String error) {
        this.error = code + " " + error;
        done.countDown();
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
