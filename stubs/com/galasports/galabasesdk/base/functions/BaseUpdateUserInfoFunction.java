// Stand-in for the game's base SDK (not available here): reads the role fields that the game sends.
package com.galasports.galabasesdk.base.functions;

import android.app.Activity;

import com.galasports.galabasesdk.base.interfaces.GalaSdkIFunction;
import com.galasports.galabasesdk.utils.log.GalaLogManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseUpdateUserInfoFunction implements GalaSdkIFunction {
    protected String zoneId;
    protected String zoneName;
    protected String roleId;
    protected String roleName;
    protected String rolecTime;
    protected String roleLevel;

    @Override
    public Object call(String paramsJson, Activity activity) {
        try {
            JSONObject jsonObject = new JSONObject(paramsJson);
            zoneId = jsonObject.getString("zoneId");
            zoneName = jsonObject.getString("zoneName");
            roleId = jsonObject.getString("roleId");
            roleName = jsonObject.getString("roleName");
            rolecTime = jsonObject.getString("rolecTime");
            roleLevel = jsonObject.getString("roleLevel");
        } catch (JSONException e) {
            GalaLogManager.e(e);
        }
        return "";
    }
}
