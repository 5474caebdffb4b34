/*
 * Wraps one shared OkHttpClient behind a lazily created singleton. postFormBody,
 * postKeyValuePairAsync, getDataAsync and getDownLoadApk each build a Request and enqueue it on
 * that client. Its only interceptor passes each outgoing request through toServer. getDownLoadApk
 * alone supplies its own callback, which streams the body to disk and reports to a
 * DownLoadInterface.
 */
package com.velvania.app.shop.net;

import android.content.Context;

import com.velvania.app.shop.utils.FileTools;
import com.velvania.app.shop.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends every request of the app through one OkHttpClient. All requests are asynchronous and hand
 * the caller's callback straight to OkHttp, which calls it on its own thread with the body unread.
 * When the system property "shop.server" is set (e.g. http://127.0.0.1:8089), the scheme, host and
 * port of each request are replaced with it before sending.
 */
public class OkHttpClientUtils {
    private static final String TAG = "OkHttpClientUtils";
    /**
     * volatile, so the double-checked locking below never hands another thread a half-built
     * instance.
     */
    private static volatile OkHttpClientUtils okHttpClientUtils;

    private final OkHttpClient mOkHttpClient;

    private OkHttpClientUtils() {
        // An application interceptor runs once per call, so a redirect the server sends is
        // followed as given, not rewritten.
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(toServer(chain.request())))
                .build();
    }

    /**
     * The Context is not kept; every caller shares one instance.
     */
    public static OkHttpClientUtils getOkHttpClientUtils(Context context) {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from each building a client.
        if (okHttpClientUtils == null) {
            synchronized (OkHttpClientUtils.class) {
                if (okHttpClientUtils == null) {
                    okHttpClientUtils = new OkHttpClientUtils();
                }
            }
        }
        return okHttpClientUtils;
    }

    /**
     * A call on the shared client, for loads that run on the caller's own worker thread (images).
     */
    public static Call newCall(Request request) {
        // The null Context is harmless because getOkHttpClientUtils never reads it; the caller
        // runs or enqueues the call itself.
        return getOkHttpClientUtils(null).mOkHttpClient.newCall(request);
    }

    private static Request toServer(Request request) {
        // Read per request, so setting or clearing the property takes effect on the next call.
        String server = System.getProperty("shop.server");
        if (server == null || server.isEmpty()) {
            return request;
        }
        // The property must be a full http or https URL; HttpUrl.get throws
        // IllegalArgumentException otherwise.
        HttpUrl serverUrl = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder()
                .scheme(serverUrl.scheme())
                .host(serverUrl.host())
                .port(serverUrl.port())
                .build();
        return request.newBuilder().url(url).build();
    }

    public void postFormBody(Context context, String url, RequestBody body, Callback callback) {
        Request request = new Request.Builder().url(url).post(body).build();
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Posts keys[i]=values[i] as a form. With null lists an empty form is posted.
     */
    public void postKeyValuePairAsync(Context context, String url, List<String> keys, List<String> values, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (keys != null && values != null) {
            // Walks the keys by index, so values needs at least as many entries and extra values
            // are ignored; keys [a, b] with values [1, 2] post a=1&b=2.
            for (int i = 0; i < keys.size(); i++) {
                builder.add(keys.get(i), values.get(i));
            }
        }
        postFormBody(context, url, builder.build(), callback);
    }

    /**
     * A GET with the params as query string; null params send the url as it is.
     */
    public void getDataAsync(Context context, String url, Map<String, String> params, Callback callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter percent-encodes each pair, and the map's iteration order sets
                // the order in the query string.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Downloads the url on OkHttp's thread into the download folder, under the last segment of the
     * url. Progress goes out as 0..100 whenever the percentage changes (only when the length is
     * known), then downloadApkSuc(url, isApk, fileName, isInstall). Any error or a non-2xx answer
     * ends in downLoadFail(isInstall).
     */
    public void getDownLoadApk(String url, DownLoadInterface listener, boolean isApk, boolean isInstall) {
        List<String> segments = HttpUrl.get(url).pathSegments();
        String fileName = segments.get(segments.size() - 1);
        Request request = new Request.Builder().url(url).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.getInstance().e(TAG, "getDownLoadApk onFailure: " + e.getMessage());
                listener.downLoadFail(isInstall);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the HTTP error
                // thrown next, which reaches downLoadFail through the same catch.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String dir = FileTools.getInstance().isExistDir_html(NetworkUtils.getInstance().DOWNLOAD_FILE_PATH);
                    // -1 when the server sends no length; then no progress is reported.
                    long total = body.contentLength();
                    long sum = 0;
                    // Starting at -1 makes the first chunk always report, even at 0%.
                    int progress = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            sum += len;
                            // With total 200,000 and a first read of 8,192 bytes, 819,200 /
                            // 200,000 gives 4, so 4 is sent, and later reads that stay at 4 send
                            // nothing. sum * 100 is a long, so large files do not overflow.
                            if (total > 0 && (int) (sum * 100 / total) != progress) {
                                progress = (int) (sum * 100 / total);
                                listener.showDownLoadProgress(isApk, progress);
                            }
                        }
                    }
                    // Called only after the inner streams have closed, so the file is complete
                    // when the listener uses it.
                    listener.downloadApkSuc(url, isApk, fileName, isInstall);
                } catch (IOException e) {
                    LogUtils.getInstance().e(TAG, "getDownLoadApk failed: " + e.getMessage());
                    // Also reached when the file cannot be created or written; any partly written
                    // file is left in place.
                    listener.downLoadFail(isInstall);
                }
            }
        });
    }
}
