// Stand-in for a class of the push SDK (not available here): a Notification.Builder.
package com.xiaomi.push;

import android.app.Notification;
import android.content.Context;

public class eo extends Notification.Builder {
    public eo(Context context) {
        super(context);
    }
}
