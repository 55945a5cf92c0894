// Stand-in for the engine's font factory: checks the font asset exists and returns a Font.
package org.anddev.andengine.opengl.b;

import android.content.Context;

import java.io.IOException;

public class b {
    private static String basePath = "";

    /** setAssetBasePath */
    public static void a(String assetBasePath) {
        basePath = assetBasePath;
    }

    /** createFromAsset: a missing asset throws a RuntimeException, as a failed font load does. */
    public static a_2 a(org.anddev.andengine.opengl.c.a.a.a_2 atlas, Context ctx, String file, float size, int argbColor) {
        try {
            ctx.getAssets().open(basePath + file).close();
        } catch (IOException e) {
            throw new RuntimeException("Error loading font: " + basePath + file, e);
        }
        return new a_2(size, argbColor);
    }
}
