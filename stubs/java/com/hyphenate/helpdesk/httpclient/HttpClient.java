// Stand-in for the kefu SDK's helpdesk HttpClient: HTTP GET downloads.
package com.hyphenate.helpdesk.httpclient;

import android.content.Context;

public class HttpClient {
    public HttpClient(Context context) {
    }

    public HttpRequestBuilder get(String url) {
        return new HttpRequestBuilder(url);
    }
}
