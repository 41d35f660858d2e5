// Stand-in for Tencent's YSDK (sign-in, anti-addiction and billing service, not available here).
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret;
    public int flag;
    // 0 paid, 1 cancelled by the user, 2 failed, -1 unknown
    public int payState;
}
