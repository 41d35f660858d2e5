/*
 * Forwards the role's zone, role, level and creation time to YSDK after the base class handles the
 * request.
 */
package com.tencent.tmgp.galasports.basketball;

import android.app.Activity;

import com.galasports.galabasesdk.base.functions.BaseUpdateUserInfoFunction;
import com.tencent.ysdk.api.YSDKApi;

class UpdateUserInfoFunction extends BaseUpdateUserInfoFunction {
    @Override
    public Object call(String paramsJson, Activity activity) {
        super.call(paramsJson, activity);
        // 13位为毫秒时间戳，转换为秒
        long createTime = rolecTime.length() == 13 ? Long.parseLong(rolecTime) / 1000 : Integer.parseInt(rolecTime);
        YSDKApi.reportGameRoleInfo(zoneId, zoneName, roleId, roleName, createTime, Long.parseLong(roleLevel), -1, null);

        return "";
    }
}
