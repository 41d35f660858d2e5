// Stand-in for a class of the game engine (not rebuilt here): a plain Activity.
package com.unity3d.player;

import android.app.Activity;

public class g extends Activity {
}
