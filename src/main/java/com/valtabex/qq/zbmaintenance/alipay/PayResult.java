package com.valtabex.qq.zbmaintenance.alipay;

import java.util.Map;

/**
 * The answer of an Alipay payment, read from the map PayTask.payV2 returns: its status
 * ("9000" is paid) and its result text.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves status and result null, so callers must check for null before
        // comparing the status.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
