// Stand-in for the Alipay SDK's AuthTask. No Alipay app or server is here, so authV2 answers
// resultStatus "6001" (user cancelled) and no account is bound.
// Test hook: only a test may call AuthTask.succeedNextAuth(userId); the next authV2 (and only that
// one) then answers resultStatus "9000" with an '&'-separated result whose seventh field is
// "user_id=" + userId (give a 16-character id, as the app cuts characters 8 to 24 of that field).
// The result map has the keys "resultStatus", "result" and "memo".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {

    private static String nextUserId;

    public AuthTask(Activity activity) {
    }

    /** Test hook: makes the next authV2 call answer success for this user id. */
    public static synchronized void succeedNextAuth(String userId) {
        nextUserId = userId;
    }

    private static synchronized String takeUserId() {
        String userId = nextUserId;
        nextUserId = null;
        return userId;
    }

    /**
     * Ignores both arguments and returns at once; the real call blocks while Alipay runs.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String userId = takeUserId();
        if (userId == null) {
            return PayTask.result("6001", "", "用户取消");
        }
        return PayTask.result("9000", "success=true&result_code=200&app_id=0&auth_code=0"
                + "&scope=auth_user&alipay_open_id=0&user_id=" + userId + "&target_id=0", "");
    }
}
