// Stand-in for WeChat pay (com.tencent.mm.sdk.openapi.WXAPIFactory): no WeChat here, so a payment request is taken and never paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    /** Test only: run when a payment request is sent, standing for WeChat reporting it paid. */
    static volatile PaidAnswer paidAnswerForTest;

    /** What a test's paid answer does with the request (e.g. what WeChat's pay callback would set). */
    interface PaidAnswer {
        void paid(PayReq req);
    }

    /** Test only: sets (or with null clears) the paid answer; without it no payment is ever made. */
    static void setPaidAnswerForTest(PaidAnswer answer) {
        paidAnswerForTest = answer;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                PaidAnswer answer = paidAnswerForTest;
                if (answer != null) {
                    answer.paid(req);
                }
                return true;
            }
        };
    }
}
