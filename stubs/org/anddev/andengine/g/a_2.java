// Stand-in for the engine's debug logger (writes to logcat under the tag "AndEngine").
package org.anddev.andengine.g;

import android.util.Log;

public class a_2 {
    /** Debug.d */
    public static void a(String msg) {
        Log.d("AndEngine", msg);
    }
}
