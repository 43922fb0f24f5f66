// Stand-in for Alipay (com.alipay.sdk.app.PayTask): no Alipay here, so every payment ends unpaid (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Test only: the resultStatus the next payments answer with (Alipay's 9000 is paid). */
    static volatile String resultStatusForTest;

    /** Test only: sets (or with null clears) the answer of the following payments. */
    static void setResultStatusForTest(String resultStatus) {
        resultStatusForTest = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    /**
     * This returns at once, and showPayLoading is ignored. No payment screen opens, unlike
     * Alipay's call, which blocks until the user finishes paying.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = resultStatusForTest != null ? resultStatusForTest : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "9000".equals(status) ? "" : "支付未完成");
        return result;
    }
}
