/*
 * Handles YSDK login, wake-up and anti-addiction notifications and turns them into game events and
 * on-screen messages. A login result either sends the account id and token to the game, or ends
 * the YSDK session and reports a login failure, usually after a toast. Anti-addiction instructions
 * show at most one dialog or web popup at a time. The static mAntiAddictExecuteState flag guards
 * this, and each dialog's button clears it. Toasts and dialogs are built on GameEntry.mContext, so
 * that context must be set before any of these callbacks fire.
 */
package com.tencent.tmgp.galasports.basketball;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.galasports.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;
import com.galasports.galabasesdk.utils.log.GalaLogManager;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.json.JSONException;
import org.json.JSONObject;

public class YSDKCallback implements UserListener, AntiAddictListener {

    /**
     * True while an anti-addiction dialog or popup is open; instructions arriving meanwhile are
     * dropped, not queued. Being static, it is shared across all instances.
     */
    public static boolean mAntiAddictExecuteState = false;

    /**
     * Both helpers end the YSDK session first and then tell the game; they differ only in the
     * event name.
     */
    public static void userLogout() {
        YSDKApi.logout();
        GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_logout_success");
    }

    public static void userLoginFail() {
        YSDKApi.logout();
        GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_login_fail");
    }

    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        GalaLogManager.LogD("called");
        String toastString = "";
        GalaLogManager.LogD("ret.flag" + ret.flag);
        GalaLogManager.LogD(ret.toString());
        // Every nonzero flag ends in userLoginFail except 3105, which sends a logout event instead
        // of a login failure.
        switch (ret.flag) {
            case 0:
                // 登录成功
                if (ret.msg.startsWith("visitor")) {
                    userLoginFail();
                    GalaLogManager.LogE( "禁止游客登录");
                } else {
                    loginSuccess(ret);
                }
                break;

            case 1001:
                // 手Q用户取消
                toastString = "用户取消授权，请重试";
                Toast.makeText(GameEntry.mContext, toastString, Toast.LENGTH_LONG).show();
                userLoginFail();
                break;

            case 1002:
                // 手Q登录失败
                toastString = "QQ登录失败，请重试";
                Toast.makeText(GameEntry.mContext, toastString, Toast.LENGTH_LONG).show();
                userLoginFail();
                break;

            case 1003:
                // 手Q网络错误
                toastString = "QQ登录失败，请重试";
                Toast.makeText(GameEntry.mContext, toastString, Toast.LENGTH_LONG).show();
                userLoginFail();
                break;

            case 1004:
                // 未安装手Q
                toastString = "手机未安装手Q，请安装后重试";
                Toast.makeText(GameEntry.mContext, toastString, Toast.LENGTH_LONG).show();
                userLoginFail();
                break;

            case 1005:
                // 手Q版本过低
                toastString = "手机手Q版本太低，请升级后重试";
                Toast.makeText(GameEntry.mContext, toastString, Toast.LENGTH_LONG).show();
                userLoginFail();
                break;

            case 2002:
                // 微信用户取消
                toastString = "用户取消授权，请重试";
                Toast.makeText(GameEntry.mContext, toastString, Toast.LENGTH_LONG).show();
                userLoginFail();
                break;

            case 2003:
                // 微信用户拒绝授权
                toastString = "用户拒绝了授权，请重试";
                Toast.makeText(GameEntry.mContext, toastString, Toast.LENGTH_LONG).show();
                userLoginFail();
                break;

            case 2004:
                // 微信登录失败
                toastString = "微信登录失败，请重试";
                Toast.makeText(GameEntry.mContext, toastString, Toast.LENGTH_LONG).show();
                userLoginFail();
                break;

            case 2000:
                // 未安装微信
                toastString = "手机未安装微信，请安装后重试";
                Toast.makeText(GameEntry.mContext, toastString, Toast.LENGTH_LONG).show();
                userLoginFail();
                break;

            case 2001:
                // 微信版本过低
                toastString = "手机微信版本太低，请升级后重试";
                Toast.makeText(GameEntry.mContext, toastString, Toast.LENGTH_LONG).show();
                userLoginFail();
                break;

            // Unlike most failures here, 3100 only logs and shows no toast.
            case 3100:
                // 登录态无效
                GalaLogManager.LogE( "尚未登录或者之前的登录已过期");
                userLoginFail();
                break;

            case 3103:
                toastString = "您的账号没有进行实名认证，请完成实名认证后重试";
                Toast.makeText(GameEntry.mContext, toastString, Toast.LENGTH_LONG).show();
                userLoginFail();
                break;

            case 3101:
                toastString = "您的账号没有进行实名认证，请实名认证后重试";
                Toast.makeText(GameEntry.mContext, toastString, Toast.LENGTH_LONG).show();
                userLoginFail();
                break;

            case 3104:
                toastString = "免登录校验失败，请重启重试";
                Toast.makeText(GameEntry.mContext, toastString, Toast.LENGTH_LONG).show();
                userLoginFail();
                break;

            case 9000:
                toastString = "手机号登录失败，请重试";
                Toast.makeText(GameEntry.mContext, toastString, Toast.LENGTH_LONG).show();
                userLoginFail();
                break;

            case 9001:
                toastString = "用户取消授权，请重试";
                Toast.makeText(GameEntry.mContext, toastString, Toast.LENGTH_LONG).show();
                userLoginFail();
                break;
            case 3105:
                userLogout();
                break;

            // Unlisted flags fail with no toast.
            default:
                userLoginFail();
                break;
        }
    }

    /**
     * Relation results are ignored.
     */
    @Override
    public void OnRelationNotify(UserRelationRet ret) {

    }

    @Override
    public void OnWakeupNotify(WakeupRet ret) {
        GalaLogManager.LogD( "called");
        GalaLogManager.LogD( "flag:" + ret.flag);
        GalaLogManager.LogD( "msg:" + ret.msg);
        GalaLogManager.LogD( "platform:" + ret.platform);

        // Flag 3302 is ignored and 3303 only logged; every other flag logs the user out and sends
        // a logout event.
        if (3302 == ret.flag) {
            // 正在登录，不处理
        } else if (3303 == ret.flag) {
            GalaLogManager.LogD("diff account");
        } else {
            // 其他情况退出登录
            userLogout();
        }
    }
    /**
     * Shows the UI for one anti-addiction instruction chosen by aaRet.type: 1 an acknowledgement
     * dialog, 3 a web page popup, 2 a dialog whose button logs out; any other type does nothing.
     * Each instruction that is shown is reported to YSDK with the current time right after it
     * appears, and nothing is shown while the flag is set.
     */
    public static void executeInstruction(final AntiAddictRet aaRet) {
        // Kept final so the popup's close listener can read it later.
        final int modal = aaRet.modal;                              // 弹窗显示形式

        switch (aaRet.type) {
            case 1:
                // 提示弹窗
                if (mAntiAddictExecuteState == false) {
                    // The flag is set before the dialog is built, so a second instruction arriving
                    // before the button is pressed is skipped.
                    mAntiAddictExecuteState = true;

                    AlertDialog.Builder builder = new AlertDialog.Builder(GameEntry.mContext);
                    builder.setTitle(aaRet.title);
                    builder.setMessage(aaRet.content);
                    builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int who) {
                            changeExecuteState(false);
                        }
                    });
                    // Not cancelable, so the back key cannot dismiss it, and the button is the
                    // only path that clears the flag.
                    builder.setCancelable(false);
                    builder.show();

                    // 打点
                    YSDKApi.reportAntiAddictExecute(aaRet, System.currentTimeMillis());

                }
                break;

            case 3:
                // 网页弹窗
                if (mAntiAddictExecuteState == false) {
                    mAntiAddictExecuteState = true;
                    View content = View.inflate(GameEntry.mContext, R.layout.pop_window_web_layout, null);
                    WebView wv = content.findViewById(R.id.pop_window_webview);
                    // Setting a WebViewClient keeps link navigation inside the popup instead of
                    // handing it to a browser.
                    wv.getSettings().setJavaScriptEnabled(true);
                    wv.setWebViewClient(new WebViewClient());
                    wv.loadUrl(aaRet.url);
                    // Fixed 1000 by 1000 pixel size, independent of screen size or density.
                    final PopupWindow popupWindow = new PopupWindow(content, 1000, 1000);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    Button pwButton = content.findViewById(R.id.pop_window_close);
                    pwButton.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // Modal 1 also logs the user out when the popup closes; other modal
                            // values just close it.
                            if (modal == 1) {
                                YSDKCallback.userLogout();
                            }
                            popupWindow.dismiss();
                            changeExecuteState(false);
                        }
                    });
                    popupWindow.showAtLocation(content, Gravity.CENTER, 0, 0);

                    // 打点
                    YSDKApi.reportAntiAddictExecute(aaRet, System.currentTimeMillis());

                }
                break;

            case 2:
                // 强制下线弹窗
                if (mAntiAddictExecuteState == false) {
                    mAntiAddictExecuteState = true;

                    AlertDialog.Builder builder = new AlertDialog.Builder(GameEntry.mContext);
                    builder.setTitle(aaRet.title);
                    builder.setMessage(aaRet.content);
                    builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int who) {
                            // Logout runs before the flag is cleared, so the game gets the logout
                            // event as soon as the message is acknowledged.
                            YSDKCallback.userLogout();
                            changeExecuteState(false);
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();

                    // 打点
                    YSDKApi.reportAntiAddictExecute(aaRet, System.currentTimeMillis());

                }
                break;

            default:
                break;
        }
    }

    /**
     * The button handlers call this to clear the flag so the next instruction can be shown.
     */
    private static void changeExecuteState(boolean state) {
        mAntiAddictExecuteState = state;
    }

    @Override
    public void onLoginLimitNotify(AntiAddictRet aaRet) {
        // Instructions with a nonzero ret are ignored without any event or UI.
        if (aaRet.ret == 0) {
            executeInstruction(aaRet);
        }
    }

    @Override
    public void onTimeLimitNotify(AntiAddictRet aaRet) {
        // Same rule as the login limit: only ret 0 reaches executeInstruction.
        if (aaRet.ret == 0) {
            executeInstruction(aaRet);
        }
    }

    /**
     * Sends the open id as "userId" and the access token as "token" in one JSON string, then
     * starts the anti-addiction timer when GameEntry's switch is on.
     */
    public static void loginSuccess(UserLoginRet ret) {
        GalaLogManager.LogE( "Login success:" + ret.toString());
        GalaLogManager.LogI( "platform:" + ret.platform);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", ret.open_id);
            jsonObject.put("token", ret.getAccessToken());
            GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_sdk_login_success", jsonObject.toString());
            // ysdk 防沉迷：登录成功后开始计时
            if (GameEntry.isYsdkAntiaddictionSwitchOn)
                YSDKApi.setAntiAddictGameStart();
        } catch (JSONException e) {
            // A JSON error here skips both the event and the timer start, so the game receives no
            // login event at all.
            GalaLogManager.LogE(GalaLogManager.getThrowableStackTrace(e));
        }
    }

}
