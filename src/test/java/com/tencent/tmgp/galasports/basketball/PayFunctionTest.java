/*
 * Drives the "pay" function through its routes, chosen by payWayType, and through cases with
 * missing fields. It checks both what reaches each payment SDK and which pay events the game gets.
 * The YSDK and Alipay stubs answer unpaid unless a test arms one paid answer. The Alipay result is
 * only seen after the main looper has been idled, so those checks wait first.
 */
package com.tencent.tmgp.galasports.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.ysdk.api.YSDKApi;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class PayFunctionTest extends GameTest {
    /**
     * currencyAmount 60 is expected to reach YSDK recharge as save value 6, a tenth of it.
     */
    private static final String YSDK_PAY = "{\"orderId\":\"order-1\",\"payWayType\":\"YSDK\",\"currencyAmount\":\"60\"}";
    /**
     * After JSON unescaping, orderSign is out_trade_no="order-2"&sign="s", which the Alipay stub
     * echoes into its log.
     */
    private static final String ALIPAY = "{\"orderId\":\"order-2\",\"payWayType\":\"Alipay\",\"orderSign\":\"out_trade_no=\\\"order-2\\\"&sign=\\\"s\\\"\"}";
    private static final String WECHAT = "{\"orderId\":\"order-3\",\"payWayType\":\"WeChat\",\"appid\":\"wx-app\",\"noncestr\":\"n\","
            + "\"partnerid\":\"p\",\"prepayid\":\"pp\",\"timestamp\":\"1700000000\",\"sign\":\"s\"}";

    /**
     * Log tag of the WeChat open SDK's API object; its entries show whether the request built from
     * the JSON reached that SDK.
     */
    private static final String WECHAT_SDK = "MicroMsg.SDK.WXApiImplV10";

    /**
     * Polls at most 500 times, 10 ms apart (about 5 s), idling the main looper each round so work
     * posted there runs. It stops at the first event and never fails by itself, leaving that to
     * the assertions that follow.
     */
    private static void awaitEvent() throws InterruptedException {
        for (int i = 0; i < 500 && events().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void ysdkRechargesATenthOfTheAmountAndAnswersUnpaidOrPaid() throws Exception {
        callFromGame("pay", YSDK_PAY);
        // The logged call reads zone 1, save value 6, isCanChange false, an icon of at least one
        // byte, and the order id as ysdkExt.
        assertTrue(ysdkCalls().stream().anyMatch(call -> call.matches("recharge 1 6 false [1-9]\\d* order-1")));
        // The YSDK stub answers unpaid by default, and that becomes a fail event carrying the bare
        // order id.
        assertEquals(List.of("gala_base_sdk_pay_fail order-1"), events());

        // Arms one paid answer; the stub clears it again inside recharge.
        YSDKApi.answerNextRechargePaid();
        callFromGame("pay", YSDK_PAY);
        // Index 1 because the first call's fail event stays in the log.
        String paid = events().get(1);
        assertTrue(paid.startsWith("gala_base_sdk_pay_success "));
        JSONObject json = new JSONObject(paid.substring(paid.indexOf(' ') + 1));
        assertEquals("order-1", json.getJSONArray("orderIds").getString(0));
        // params holds JSON strings, so its first entry is parsed a second time to read
        // orderSerial and zoneId.
        JSONObject params = new JSONObject(json.getJSONArray("params").getString(0));
        assertEquals("order-1", params.getString("orderSerial"));
        assertEquals("1", params.getString("zoneId"));
    }

    @Test
    public void alipayPaysOnItsOwnThreadAndAnswersOnTheMainThread() throws Exception {
        PayTask.answerNextPaid();
        callFromGame("pay", ALIPAY);
        awaitEvent();
        String pay = logs("Alipay").get(0);
        assertTrue(pay.startsWith("pay out_trade_no=\"order-2\"&sign=\"s\" on "));
        // The thread name logged by pay differs from the test's thread, so pay ran elsewhere, and
        // the event appears only once awaitEvent has idled the main looper.
        assertNotEquals(Thread.currentThread().getName(), pay.substring(pay.lastIndexOf(" on ") + 4));
        // An Alipay success sends params as null rather than a list.
        assertEquals(List.of("gala_base_sdk_pay_success {\"orderIds\":[\"order-2\"],\"params\":null}"), events());

        // Clearing the log isolates the second call. Its stub answer is cancelled (6001) because
        // the paid answer was used up, so it gives a fail event.
        ShadowLog.clear();
        callFromGame("pay", ALIPAY);
        awaitEvent();
        assertEquals(List.of("gala_base_sdk_pay_fail order-2"), events());
    }

    @Test
    public void wechatRequestReachesTheOpenSdk() {
        callFromGame("pay", WECHAT);
        // The API object is created with the app id from the JSON, with signature checking on and
        // launch mode 2, and then sendReq fails here; the call itself logs no event.
        assertEquals(List.of("<init>, appId = wx-app, checkSignature = true, launchMode = 2",
                "sendReq failed for wechat app signature check failed"), logs(WECHAT_SDK));
        assertEquals(List.of(), events());
    }

    @Test
    public void missingFieldsFailThePayment() {
        // Without payWayType the order fails at once with its id.
        callFromGame("pay", "{\"orderId\":\"order-4\"}");
        assertEquals(List.of("gala_base_sdk_pay_fail order-4"), events());
        ShadowLog.clear();
        // Renaming the sign key makes reading "sign" throw. The exception is logged under GalaLog,
        // no WeChat API object is created, and order-3 fails.
        callFromGame("pay", WECHAT.replace("\"sign\"", "\"signature\""));
        assertTrue(logs("GalaLog").get(0).startsWith("org.json.JSONException: No value for sign"));
        assertEquals(List.of(), logs(WECHAT_SDK));
        assertEquals(List.of("gala_base_sdk_pay_fail order-3"), events());
    }
}
