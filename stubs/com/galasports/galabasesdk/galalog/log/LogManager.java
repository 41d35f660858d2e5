// Stand-in for the game's base SDK (not available here): its platform error log, over android.util.Log.
package com.galasports.galabasesdk.galalog.log;

import android.util.Log;

public class LogManager {
    private static final LogManager platform = new LogManager();

    public static LogManager platform() {
        return platform;
    }

    public void error(String message, String detail) {
        Log.e("GalaPlatform", message + " " + detail);
    }
}
