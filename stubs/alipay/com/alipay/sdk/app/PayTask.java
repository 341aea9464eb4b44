// Stand-in for the Alipay SDK's PayTask. No Alipay app or server is here, so payV2 answers
// resultStatus "6001" (user cancelled) and the order stays unpaid.
// Test hook: only a test may call PayTask.succeedNextPay(); the next payV2 (and only that one)
// then answers resultStatus "9000" with a result string.
// The result map has the keys "resultStatus", "result" and "memo".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean succeedNext;

    public PayTask(Activity activity) {
    }

    /** Test hook: makes the next payV2 call answer success. */
    public static synchronized void succeedNextPay() {
        succeedNext = true;
    }

    private static synchronized boolean takeSuccess() {
        boolean success = succeedNext;
        succeedNext = false;
        return success;
    }

    /**
     * Ignores its arguments, returning at once; the real call blocks until Alipay answers.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        return takeSuccess()
                ? result("9000", "{\"code\":\"10000\",\"msg\":\"Success\"}", "")
                : result("6001", "", "用户取消");
    }

    static Map<String, String> result(String resultStatus, String result, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        map.put("memo", memo);
        return map;
    }
}
