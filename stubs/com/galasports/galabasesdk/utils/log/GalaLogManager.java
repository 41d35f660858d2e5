// Stand-in for the game's base SDK (not available here): its log, over android.util.Log.
package com.galasports.galabasesdk.utils.log;

import android.util.Log;

public class GalaLogManager {
    private static final String TAG = "GalaLog";

    public static void LogD(String message) {
        Log.d(TAG, message);
    }

    public static void LogI(String message) {
        Log.i(TAG, message);
    }

    public static void LogE(String message) {
        Log.e(TAG, message);
    }

    public static void e(Throwable throwable) {
        LogE(getThrowableStackTrace(throwable));
    }

    public static String getThrowableStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
