// Stand-in for the game's base SDK (not available here): the JSON that the game gets for a payment.
package com.galasports.galabasesdk.utils.dataProcessing;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GalaPayCallBackJson {
    public static String Create(ArrayList<String> orderIds, ArrayList<String> params) {
        Map<String, Object> json = new HashMap<>();
        json.put("orderIds", orderIds);
        json.put("params", params);
        return new JSONObject(json).toString();
    }
}
