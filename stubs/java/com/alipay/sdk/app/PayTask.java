// Stand-in for Alipay's PayTask: no payment is made, so every payment ends unpaid (6001, cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    /**
     * The activity is ignored here; Alipay's PayTask uses it to show its payment screens.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the next payV2 call. */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result;
    }

    /** Answers resultStatus "6001" with a memo, or the answer a test has set for this call. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> result = nextResult;
                nextResult = null;
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成：用户取消");
        result.put("result", "");
        return result;
    }
}
