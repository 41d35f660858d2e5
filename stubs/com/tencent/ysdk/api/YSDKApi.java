// Stand-in for Tencent's YSDK (sign-in, anti-addiction and billing service, not available here).
// Each call is written to android.util.Log (tag "YSDK"); recharge answers unpaid (the user cancelled)
// unless a test's own call set the next answer to paid.
package com.tencent.ysdk.api;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    // the listeners that YSDK delivers its notifications to
    public static UserListener userListener;
    public static AntiAddictListener antiAddictListener;
    private static boolean nextRechargePaid;

    private static void log(Object... call) {
        Log.i("YSDK", TextUtils.join(" ", call));
    }

    public static void answerNextRechargePaid() {
        nextRechargePaid = true;
    }

    public static void setUserListener(UserListener listener) {
        log("setUserListener", listener);
        userListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        log("setAntiAddictListener", listener);
        antiAddictListener = listener;
    }

    public static void logout() {
        log("logout");
    }

    public static void setAntiAddictGameStart() {
        log("setAntiAddictGameStart");
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        log("reportAntiAddictExecute", ret.type, time);
    }

    // no user signs in through the stand-in: the record stays as given
    public static void getLoginRecord(UserLoginRet ret) {
        log("getLoginRecord");
    }

    public static void reportGameRoleInfo(String zoneId, String zoneName, String roleId, String roleName,
                                          long createTime, long level, long value, Object extra) {
        log("reportGameRoleInfo", zoneId, zoneName, roleId, roleName, createTime, level, value, extra);
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] icon,
                                String ysdkExt, PayListener listener) {
        log("recharge", zoneId, saveValue, isCanChange, icon.length, ysdkExt);
        PayRet payRet = new PayRet();
        payRet.payState = nextRechargePaid ? 0 : 1;
        nextRechargePaid = false;
        listener.OnPayNotify(payRet);
    }
}
