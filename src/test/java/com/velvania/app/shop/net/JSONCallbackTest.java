/*
 * Tests the JSON envelope callbacks end to end. A local HttpServer answers each POST with a preset
 * body, OkHttpClientUtils reaches it through the shop.server setting, and a dynamic proxy records
 * every listener call as a text event. OpeResult 1 gives success with obj as a JSONObject or
 * JSONArray, or with Message as a String when obj is null. Failures give -2 for OpeResult 0, -3
 * for a body that is not JSON, and -1 for an empty, blank, cut-off or unreachable answer, and
 * every outcome lies between start and finish.
 */
package com.velvania.app.shop.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;

import okhttp3.Callback;
import okhttp3.FormBody;

/**
 * JSONCallback's envelope rules, on answers that come through OkHttpClientUtils from a local
 * server that stands in for the shop host (reached through the "shop.server" setting).
 */
@RunWith(RobolectricTestRunner.class)
public class JSONCallbackTest {
    /**
     * Maps a request path to the body to send back; post sets the only entry, for /APP/Test.ashx.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Request bodies in arrival order. The server's handler thread adds to it while the test
     * thread reads it, hence the copy-on-write list.
     */
    private final List<String> keys = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /** Set to announce one byte more than is sent, so that the connection drops mid-body. */
    private boolean cut;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            keys.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answers.get(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body at all. With cut set, one byte more is announced than
            // written, so the client's read fails partway.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length + (cut ? 1 : 0));
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Whatever shop host the app's URL names, the request reaches this server at the same
        // path.
        System.setProperty("shop.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so that later tests in the same JVM do not point at a stopped server.
        System.clearProperty("shop.server");
    }

    @Test
    public void successGivesObjThenArrayThenMessage() {
        // Events are start, then success with the obj's type and value, then finish.
        assertEquals(Arrays.asList("start", "success JSONObject {\"ID\":\"7\"}", "finish"),
                post("{\"OpeResult\":1,\"obj\":{\"ID\":\"7\"},\"Message\":\"ok\"}", 3));
        // The Key field reaches the server form-encoded.
        assertEquals("Key=%7B%22MemberID%22%3A%2242%22%7D", keys.get(0));
        assertEquals(Arrays.asList("start", "success JSONArray [1,2]", "finish"),
                post("{\"OpeResult\":1,\"obj\":[1,2],\"Message\":\"ok\"}", 3));
        // With obj null, success receives the Message text as a String.
        assertEquals(Arrays.asList("start", "success String 签到成功", "finish"),
                post("{\"OpeResult\":1,\"obj\":null,\"Message\":\"签到成功\"}", 3));
    }

    @Test
    public void failuresGiveTheirCodes() {
        // OpeResult 0 fails with -2 and the server's Message.
        assertEquals(Arrays.asList("start", "failure -2 密码错误", "finish"),
                post("{\"OpeResult\":0,\"Message\":\"密码错误\"}", 3));
        // A body that is not JSON fails with -3; the text after the code is not fixed.
        List<String> notJson = post("<html>500</html>", 3);
        assertTrue(notJson.get(1).startsWith("failure -3 "));
        // An empty body fails with -1 and a fixed message.
        assertEquals(Arrays.asList("start", "failure -1 请求结果为空", "finish"), post("", 3));
        // With the server stopped the connection itself fails, again as -1, and finish still
        // follows.
        server.stop(0);
        List<String> unreachable = post("", 3);
        assertTrue(unreachable.get(1).startsWith("failure -1 "));
        assertEquals("finish", unreachable.get(2));
    }

    /** Every envelope callback ends a blank body, and a body cut off mid-read, with -1 and onFinish. */
    @Test
    public void blankAndCutBodiesFailThenFinishInEveryCallback() {
        // Each callback class is built by reflection, with its listener type taken from its first
        // constructor.
        for (Class<?> type : Arrays.asList(JSONCallback.class, JSONCallbackV2.class, JSONCallbackV3.class,
                JSONCallbackV4.class, JSONCallbackV5.class)) {
            cut = false;
            // A body of a single space is reported with the same -1 and message as an empty body.
            assertEquals(type.getSimpleName(), Arrays.asList("start", "failure -1 请求结果为空", "finish"),
                    post(" ", 3, type));
            cut = true;
            // The JSON is valid, but with cut set the read breaks before the body is complete.
            List<String> events = post("{\"OpeResult\":1}", 3, type);
            // The broken read surfaces as -1, not as a parse failure or a success.
            assertTrue(type.getSimpleName() + events, events.get(1).startsWith("failure -1 "));
            assertEquals("finish", events.get(2));
        }
    }

    private List<String> post(String answer, int count) {
        return post(answer, count, JSONCallback.class);
    }

    /**
     * Posts to a shop URL and idles the main looper until the listener has seen the given number
     * of events (and once more, so that no further event is missed).
     */
    private List<String> post(String answer, int count, Class<?> callbackType) {
        answers.put("/APP/Test.ashx", answer);
        List<String> events = new ArrayList<>();
        // Assumes the callback class's first public constructor takes its listener interface as
        // the first parameter.
        Constructor<?> constructor = callbackType.getConstructors()[0];
        Class<?> listenerType = constructor.getParameterTypes()[0];
        Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                (proxy, method, args) -> {
                    // Event names are the method name without its first two letters, lower-cased,
                    // so onSuccess becomes success. Success adds the argument's class and value,
                    // and failure adds its code and message.
                    String event = method.getName().substring(2).toLowerCase();
                    if (event.equals("success")) {
                        event += " " + args[0].getClass().getSimpleName() + " " + args[0];
                    } else if (event.equals("failure")) {
                        event += " " + args[0] + " " + args[1];
                    }
                    events.add(event);
                    // Returning null suits listener methods that return void.
                    return null;
                });
        try {
            OkHttpClientUtils.getOkHttpClientUtils(RuntimeEnvironment.getApplication()).postFormBody(
                    RuntimeEnvironment.getApplication(), "https://www.shop.example/APP/Test.ashx",
                    new FormBody.Builder().add("Key", "{\"MemberID\":\"42\"}").build(),
                    (Callback) constructor.newInstance(listener));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long deadline = System.currentTimeMillis() + 10000;
        // Idles the main looper in 5 ms steps until count events arrive or 10 s pass. A timeout
        // does not fail here; the caller's assertions catch a short list.
        while (events.size() < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5_000_000);
        }
        // One more idle catches an event queued after the count was reached.
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }
}
