// Stand-in for the game's base SDK (not available here): a function that the game calls by name.
package com.galasports.galabasesdk.base.interfaces;

import android.app.Activity;

public interface GalaSdkIFunction {
    Object call(String paramsJson, Activity activity);
}
