// Stand-in for the kefu SDK's helpdesk HttpResponse.
package com.hyphenate.helpdesk.httpclient;

public class HttpResponse {
    private final int statusCode;

    HttpResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
