// Stand-in for the game's base SDK (not available here). The engine is not rebuilt: an event for the
// game is written to android.util.Log (tag "GalaGameEvent"); the game calls a registered function by name.
package com.galasports.galabasesdk.utils.Interaction;

import android.app.Activity;
import android.util.Log;

import com.galasports.galabasesdk.base.interfaces.GalaSdkIFunction;

import java.util.HashMap;
import java.util.Map;

public class GalaBaseSdkInteractionHelper {
    private static final Map<String, GalaSdkIFunction> functions = new HashMap<>();

    public static void dispatchEventToGame(String event) {
        Log.i("GalaGameEvent", event);
    }

    public static void dispatchEventToGame(String event, String params) {
        Log.i("GalaGameEvent", event + " " + params);
    }

    public static void registerFunction(String name, GalaSdkIFunction function) {
        functions.put(name, function);
    }

    public static Object callFunction(String name, String paramsJson, Activity activity) {
        return functions.get(name).call(paramsJson, activity);
    }
}
