// Stand-in for Tencent's YSDK (sign-in, anti-addiction and billing service, not available here).
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public int ret;
    // 1 tip, 2 forced logout, 3 web page
    public int type;
    public int modal;
    public String title;
    public String content;
    public String url;
}
