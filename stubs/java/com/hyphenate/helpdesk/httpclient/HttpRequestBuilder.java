// Stand-in for the kefu SDK's helpdesk HttpRequestBuilder: a GET with HttpURLConnection, saved to a file.
package com.hyphenate.helpdesk.httpclient;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequestBuilder {
    private String url;
    private File file;
    private ProgressListener listener;

    HttpRequestBuilder(String url) {
        this.url = url;
    }

    /** Adds a query parameter. */
    public HttpRequestBuilder param(String name, String value) {
        url += (url.contains("?") ? "&" : "?") + Uri.encode(name) + "=" + Uri.encode(value);
        return this;
    }

    public HttpRequestBuilder to(File file) {
        return to(file, null);
    }

    public HttpRequestBuilder to(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
        return this;
    }

    /** Sends the GET; on a 2xx status the body is written to the file, reporting progress in percent. */
    public HttpResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            if (status / 100 == 2 && file != null) {
                long total = connection.getContentLengthLong();
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (listener != null && total > 0) {
                            listener.loadProgress(done * 100 / total);
                        }
                    }
                }
            }
            return new HttpResponse(status);
        } finally {
            connection.disconnect();
        }
    }
}
