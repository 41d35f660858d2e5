/*
 * Checks how PayResult splits Alipay's raw key={value}; answer and takes the order id from the
 * quoted out_trade_no inside result.
 */
package com.tencent.tmgp.galasports.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {
    @Test
    public void parsesAlipaysRawAnswer() {
        PayResult payResult = new PayResult("resultStatus={9000};memo={处理成功};"
                + "result={partner=\"2088\"&out_trade_no=\"order-9\"&success=\"true\"}");
        assertEquals("9000", payResult.getResultStatus());
        assertEquals("处理成功", payResult.getMemo());
        assertEquals("partner=\"2088\"&out_trade_no=\"order-9\"&success=\"true\"", payResult.getResult());
        assertEquals("order-9", payResult.getOrderID());

        // An empty answer leaves the status null instead of throwing.
        assertNull(new PayResult("").getResultStatus());
    }
}
