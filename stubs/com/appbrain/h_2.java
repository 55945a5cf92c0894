// Stand-in for the AppBrain interstitial SDK: a singleton that never shows anything.
package com.appbrain;

import android.app.Activity;

public class h_2 {
    private static final h_2 INSTANCE = new h_2();

    private h_2() {
    }

    /** the ads singleton */
    public static h_2 a() {
        return INSTANCE;
    }

    /** maybeShowInterstitial: never shows one. */
    public void b(Activity activity) {
    }
}
