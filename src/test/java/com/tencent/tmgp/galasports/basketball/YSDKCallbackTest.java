/*
 * Feeds YSDK notifications straight into the listeners that GameEntry registered. It checks that
 * login and wake-up results become game events and YSDK logout calls. It also checks that
 * anti-addiction instructions become a dialog or a web popup whose buttons close it or log out. An
 * instruction that is acted on is reported back to YSDK once. While a dialog is open, a further
 * instruction neither opens another nor is reported.
 */
package com.tencent.tmgp.galasports.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

public class YSDKCallbackTest extends GameTest {
    /**
     * Builds a login result with a fixed open id and access token and hands it to the registered
     * user listener, as YSDK would.
     */
    private static void login(int flag, String msg) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = flag;
        ret.msg = msg;
        ret.open_id = "open-1";
        ret.accessToken = "token-1";
        YSDKApi.userListener.OnLoginNotify(ret);
    }

    private static void wakeup(int flag) {
        WakeupRet ret = new WakeupRet();
        ret.flag = flag;
        YSDKApi.userListener.OnWakeupNotify(ret);
    }

    /**
     * ret 0 marks an instruction the callback acts on; type 1 is a tip, 2 a forced logout and 3 a
     * web page, and modal decides whether closing the page logs out.
     */
    private static AntiAddictRet instruction(int ret, int type, int modal) {
        AntiAddictRet aaRet = new AntiAddictRet();
        aaRet.ret = ret;
        aaRet.type = type;
        aaRet.modal = modal;
        aaRet.title = "健康游戏提示";
        aaRet.content = "今日游戏时间已用完";
        aaRet.url = "https://example.com/limit";
        return aaRet;
    }

    /**
     * Counts reportAntiAddictExecute calls, one per instruction the callback carried out.
     */
    private static int reported() {
        int count = 0;
        for (String call : ysdkCalls()) {
            if (call.startsWith("reportAntiAddictExecute")) count++;
        }
        return count;
    }

    /**
     * Clicks the latest dialog's positive button, then idles the main looper so any work the click
     * posted runs before the assertions.
     */
    private static void clickDialogButton() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginSuccessSendsUserAndTokenAndStartsAntiAddictionTiming() {
        login(0, "success");
        // open_id becomes userId and accessToken becomes token in the success payload.
        assertEquals(List.of("gala_base_sdk_login_success {\"userId\":\"open-1\",\"token\":\"token-1\"}"), events());
        assertTrue(ysdkCalls().contains("setAntiAddictGameStart"));
    }

    @Test
    public void visitorsAndErrorsFailTheLoginAndLogoutFlagLogsOut() {
        // A flag of 0 with msg "visitor login" still counts as a failed login.
        login(0, "visitor login");
        login(1002, "error");
        // Flag 1002 shows this toast as well as failing.
        assertEquals("QQ登录失败，请重试", ShadowToast.getTextOfLatestToast());
        // Flag 3105 answers logout_success instead of login_fail, while 4444 falls back to
        // login_fail.
        login(3105, "");
        login(4444, "");
        assertEquals(List.of("gala_base_sdk_login_fail", "gala_base_sdk_login_fail",
                "gala_base_sdk_logout_success", "gala_base_sdk_login_fail"), events());
        // All four notifications, failures included, end in a YSDK logout, and none starts
        // anti-addiction timing.
        assertEquals(4, Collections.frequency(ysdkCalls(), "logout"));
        assertFalse(ysdkCalls().contains("setAntiAddictGameStart"));
    }

    @Test
    public void wakeupLogsOutUnlessLoggingInOrAnotherAccount() {
        // Wake-up flags 3302 and 3303 send nothing to the game; only 3301 below logs out.
        wakeup(3302);
        wakeup(3303);
        assertEquals(List.of(), events());
        wakeup(3301);
        assertEquals(List.of("gala_base_sdk_logout_success"), events());
        assertTrue(ysdkCalls().contains("logout"));
    }

    @Test
    public void tipDialogShowsTheInstructionOnceAndItsButtonClosesIt() {
        YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(1, 1, 0));
        // With ret 1 the instruction is ignored and no dialog is built.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(0, 1, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("健康游戏提示", shadowOf(dialog).getTitle());
        assertEquals("今日游戏时间已用完", shadowOf(dialog).getMessage());
        // Arriving while the tip dialog shows, this forced logout opens no new dialog and is not
        // reported, so the count stays 1.
        YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(0, 2, 0));
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, reported());

        // The tip's button only dismisses the dialog; no event reaches the game.
        clickDialogButton();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(), events());
    }

    @Test
    public void forcedLogoutDialogButtonLogsOut() {
        // The forced-logout dialog's button sends logout_success and logs out of YSDK.
        YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(0, 2, 0));
        clickDialogButton();
        assertEquals(List.of("gala_base_sdk_logout_success"), events());
        assertTrue(ysdkCalls().contains("logout"));
        assertEquals(1, reported());
    }

    @Test
    public void webPopupLoadsTheUrlAndItsCloseButtonLogsOutWhenModal() {
        YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(0, 3, 0));
        // The popup comes from the application shadow; its layout holds the WebView and the close
        // button under those resource ids.
        PopupWindow popup = shadowOf(entry.getApplication()).getLatestPopupWindow();
        WebView webView = popup.getContentView().findViewById(R.id.pop_window_webview);
        assertEquals("https://example.com/limit", shadowOf(webView).getLastLoadedUrl());
        // With modal 0 the close button only dismisses the popup.
        popup.getContentView().findViewById(R.id.pop_window_close).performClick();
        assertFalse(popup.isShowing());
        assertEquals(List.of(), events());

        // With modal 1 the same close button also logs out; both popups were reported, which gives
        // 2.
        YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(0, 3, 1));
        popup = shadowOf(entry.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.pop_window_close).performClick();
        assertEquals(List.of("gala_base_sdk_logout_success"), events());
        assertEquals(2, reported());
    }
}
