// Stand-in for the game's base SDK (not available here): its web community screen, a plain Activity.
package com.galasports.galabasesdk.base.ui.webCommunity;

import android.app.Activity;

public class WebviewActivity extends Activity {
}
