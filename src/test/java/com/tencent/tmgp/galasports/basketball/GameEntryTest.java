/*
 * Checks GameEntry's start-up: the activity becomes the static context, one callback object goes
 * to YSDK first as user listener and then as anti-addiction listener, and "pay" is registered.
 */
package com.tencent.tmgp.galasports.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.ysdk.api.YSDKApi;

import org.junit.Test;

import java.util.List;

public class GameEntryTest extends GameTest {
    @Test
    public void startRegistersOneCallbackWithYsdkAndTheFunctionsWithTheGame() {
        assertSame(entry, GameEntry.mContext);
        Object callback = YSDKApi.userListener;
        assertTrue(callback instanceof YSDKCallback);
        assertEquals(List.of("setUserListener " + callback, "setAntiAddictListener " + callback), ysdkCalls());

        // Params with only an orderId and no payWayType still return an empty string and give a
        // pay-fail event for order-1.
        assertEquals("", callFromGame("pay", "{\"orderId\":\"order-1\"}"));
        assertEquals(List.of("gala_base_sdk_pay_fail order-1"), events());
    }
}
