// Stand-in for the engine's sound factory: checks the asset exists and returns a silent Sound.
package org.anddev.andengine.a.b;

import android.content.Context;

import java.io.IOException;

public class b {
    private static String basePath = "";

    /** setAssetBasePath */
    public static void a(String assetBasePath) {
        basePath = assetBasePath;
    }

    /** createSoundFromAsset: a missing asset throws IOException. */
    public static a_2 a(SoundManager manager, Context ctx, String file) throws IOException {
        ctx.getAssets().open(basePath + file).close();
        return new a_2();
    }

    /** createSoundFromResource (the resource id was a constant): a silent Sound. */
    public static a_2 a(SoundManager manager, Context ctx) {
        return new a_2();
    }
}
