/*
 * Checks that "updateUserInfo" reports the role to YSDK, with a creation time in milliseconds
 * turned into seconds.
 */
package com.tencent.tmgp.galasports.basketball;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

public class UpdateUserInfoFunctionTest extends GameTest {
    private static String role(String rolecTime) {
        return "{\"zoneId\":\"7\",\"zoneName\":\"七区\",\"roleId\":\"r-1\",\"roleName\":\"小明\","
                + "\"roleLevel\":\"12\",\"rolecTime\":\"" + rolecTime + "\"}";
    }

    @Test
    public void reportsTheRoleWithItsCreationTimeInSeconds() {
        // The 13-digit 1700000000123 is reported as 1700000000, while the 10-digit 1700000001
        // passes unchanged.
        assertEquals("", callFromGame("updateUserInfo", role("1700000000123")));
        callFromGame("updateUserInfo", role("1700000001"));
        List<String> calls = ysdkCalls();
        // subList(2, …) skips the two listener registrations logged at start-up.
        assertEquals(List.of("reportGameRoleInfo 7 七区 r-1 小明 1700000000 12 -1 null",
                "reportGameRoleInfo 7 七区 r-1 小明 1700000001 12 -1 null"), calls.subList(2, calls.size()));
    }
}
