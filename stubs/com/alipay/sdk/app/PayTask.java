// Stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask): a billing stand-in that takes no money.
// Every payment answers as a user who left the Alipay cashier: resultStatus "6001" (cancelled).
// Only a test may make the next payment answer "paid", through payNextAs("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String STATUS_PAID = "9000";
    public static final String STATUS_CANCELLED = "6001";

    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 call answers with this resultStatus. */
    public static synchronized void payNextAs(String resultStatus) {
        nextStatus = resultStatus;
    }

    private static synchronized String takeStatus() {
        String status = nextStatus != null ? nextStatus : STATUS_CANCELLED;
        nextStatus = null;
        return status;
    }

    /** Pays the order string; answers the map Alipay hands back (resultStatus, result, memo). */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = takeStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        if (STATUS_PAID.equals(status)) {
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
