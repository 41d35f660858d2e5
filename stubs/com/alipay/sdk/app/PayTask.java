// Stand-in for Alipay's SDK (a billing service, not available here): pay answers in Alipay's raw form,
// cancelled (6001) unless a test's own call set the next answer to paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
    private static volatile boolean nextPaid;

    public static void answerNextPaid() {
        nextPaid = true;
    }

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        Log.i("Alipay", "pay " + orderInfo + " on " + Thread.currentThread().getName());
        boolean paid = nextPaid;
        nextPaid = false;
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "}"
                : "resultStatus={6001};memo={用户取消};result={}";
    }
}
