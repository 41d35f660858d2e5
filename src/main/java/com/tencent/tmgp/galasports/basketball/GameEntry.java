/*
 * Launch Activity that, on creation, keeps itself as a static context, gives one YSDKCallback to
 * YSDK as both user and anti-addiction listener, and registers the "pay" and "updateUserInfo"
 * functions that the game then calls by name.
 */
package com.tencent.tmgp.galasports.basketball;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.galasports.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;
import com.tencent.ysdk.api.YSDKApi;

public class GameEntry extends Activity {
    public static Context mContext;
    // ysdk 防沉迷开关
    public static boolean isYsdkAntiaddictionSwitchOn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        YSDKCallback ysdkCallback = new YSDKCallback();
        YSDKApi.setUserListener(ysdkCallback);
        YSDKApi.setAntiAddictListener(ysdkCallback);
        GalaBaseSdkInteractionHelper.registerFunction("pay", new PayFunction());
        GalaBaseSdkInteractionHelper.registerFunction("updateUserInfo", new UpdateUserInfoFunction());
    }
}
