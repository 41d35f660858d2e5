/*
 * Static helpers that each forward one Android platform call: setting a notification small icon,
 * registering a receiver with flags, creating audio-record and key-spec builders, writing window
 * layout fields, marking a keyboard navigation cluster and requesting permissions. No state is
 * kept, and one method has an empty body.
 */
package gala.okio;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.media.AudioRecord;
import android.security.keystore.KeyGenParameterSpec;
import android.view.WindowManager;

import com.galasports.galabasesdk.base.ui.webCommunity.WebviewActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.unity3d.player.g;
import com.xiaomi.push.eo;

public final class Okio$$ExternalSyntheticApiModelOutline0 {
    public static Notification.Builder m(eo builder, Icon icon) {
        return builder.setSmallIcon(icon);
    }

    /**
     * The flags are passed unchanged to the registerReceiver overload that takes them.
     */
    public static Intent m(WebviewActivity webviewActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int flags) {
        return webviewActivity.registerReceiver(broadcastReceiver, intentFilter, flags);
    }

    public static AudioRecord.Builder m() {
        return new AudioRecord.Builder();
    }

    /**
     * The purposes argument is a bitmask of KeyProperties purpose flags.
     */
    public static KeyGenParameterSpec.Builder m(String keystoreAlias, int purposes) {
        return new KeyGenParameterSpec.Builder(keystoreAlias, purposes);
    }

    public static void m_3() {
    }

    /**
     * The field is only written here, so it matters only once these params are applied to a
     * window.
     */
    public static void m(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    public static void m(AppBarLayout appBarLayout, boolean isCluster) {
        appBarLayout.setKeyboardNavigationCluster(isCluster);
    }

    public static void m(g host, String[] permissions, int requestCode) {
        host.requestPermissions(permissions, requestCode);
    }

    /**
     * With Android's preferredDisplayModeId field, 0 means no preferred mode.
     */
    public static void m$1(WindowManager.LayoutParams layoutParams, int modeId) {
        layoutParams.preferredDisplayModeId = modeId;
    }
}
