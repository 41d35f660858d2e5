// Stand-in for Tencent's YSDK (sign-in, anti-addiction and billing service, not available here).
package com.tencent.ysdk.module.user;

public class WakeupRet {
    public int flag;
    public String msg;
    public int platform;
}
