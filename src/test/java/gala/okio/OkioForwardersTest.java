/*
 * Checks that the overloaded m methods and m$1 of Okio$$ExternalSyntheticApiModelOutline0 pass
 * their arguments on to Android calls: building a notification icon, registering a receiver, key
 * generation specs, window layout flags and permission requests. Stub activities and a stub
 * builder serve as receivers.
 */
package gala.okio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.WindowManager;

import com.galasports.galabasesdk.base.ui.webCommunity.WebviewActivity;
import com.unity3d.player.g;
import com.xiaomi.push.eo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkioForwardersTest {
    @Test
    public void eachForwarderReachesItsPlatformCall() {
        WebviewActivity webview = Robolectric.setupActivity(WebviewActivity.class);
        Icon icon = Icon.createWithBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // m(builder, icon) sets the small icon and returns the same builder, so build() carries
        // that icon.
        assertSame(icon, Okio$$ExternalSyntheticApiModelOutline0.m(new eo(webview), icon).build().getSmallIcon());

        // The sticky broadcast is sent first so that registering a receiver for it returns the
        // stored intent.
        webview.sendStickyBroadcast(new Intent("gala.STICKY"));
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        // m(context, receiver, filter, flags) registers the receiver and returns the sticky intent
        // that matches the filter, here gala.STICKY.
        assertEquals("gala.STICKY", Okio$$ExternalSyntheticApiModelOutline0.m(webview, receiver,
                new IntentFilter("gala.STICKY"), Context.RECEIVER_EXPORTED).getAction());
        // With no sticky broadcast matching gala.NONE the result is null.
        assertEquals(null, Okio$$ExternalSyntheticApiModelOutline0.m(webview, receiver,
                new IntentFilter("gala.NONE"), Context.RECEIVER_NOT_EXPORTED));

        // The no-argument m is only checked for returning a non-null object.
        assertNotNull(Okio$$ExternalSyntheticApiModelOutline0.m());
        // m(alias, purposes) returns a KeyGenParameterSpec.Builder holding that alias and purpose.
        KeyGenParameterSpec spec = Okio$$ExternalSyntheticApiModelOutline0.m("gala-key", KeyProperties.PURPOSE_SIGN).build();
        assertEquals("gala-key", spec.getKeystoreAlias());
        assertEquals(KeyProperties.PURPOSE_SIGN, spec.getPurposes());

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // m sets the display cutout mode and m$1 the preferred display mode id on the given
        // LayoutParams, which the asserts read back.
        Okio$$ExternalSyntheticApiModelOutline0.m(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS);
        Okio$$ExternalSyntheticApiModelOutline0.m$1(params, 2);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, params.layoutInDisplayCutoutMode);
        assertEquals(2, params.preferredDisplayModeId);

        g host = Robolectric.setupActivity(g.class);
        // m(activity, permissions, requestCode) requests the permissions; the shadow records both
        // the array and the code 7.
        Okio$$ExternalSyntheticApiModelOutline0.m(host, new String[] {"android.permission.CAMERA"}, 7);
        assertArrayEquals(new String[] {"android.permission.CAMERA"}, shadowOf(host).getLastRequestedPermission().requestedPermissions);
        assertEquals(7, shadowOf(host).getLastRequestedPermission().requestCode);
    }
}
