// Stand-in for the kefu SDK's MarketingHttpClient: no marketing server is reachable, so no report is accepted.
package com.hyphenate.chat;

public class MarketingHttpClient {
    public static boolean reportSdk(String tenantId, String content) {
        return false;
    }
}
