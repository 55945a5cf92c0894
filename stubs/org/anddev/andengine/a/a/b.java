// Stand-in for the engine's music factory: checks the asset exists and returns a silent Music.
package org.anddev.andengine.a.a;

import android.content.Context;

import java.io.IOException;

public class b {
    private static String basePath = "";

    /** setAssetBasePath */
    public static void a(String assetBasePath) {
        basePath = assetBasePath;
    }

    /** createMusicFromAsset: a missing asset throws IOException. */
    public static a_2 a(MusicManager manager, Context ctx, String file) throws IOException {
        ctx.getAssets().open(basePath + file).close();
        return new a_2();
    }
}
