// Stand-in for the engine's texture region factory: sizes regions from the PNG asset's header;
// a missing or unreadable asset is logged and gives a 0x0 region.
package org.anddev.andengine.opengl.c.a.a;

import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class b {
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
    private static String basePath = "";

    /** setAssetBasePath */
    public static void a(String assetBasePath) {
        basePath = assetBasePath;
    }

    /** createFromAsset (x = 0) */
    public static org.anddev.andengine.opengl.c.d.b a(a_2 atlas, Context ctx, String file, int y) {
        // The atlas and y are ignored here, while the engine's factory places the image in the
        // atlas at (0, y).
        int[] size = readPngSize(ctx, file);
        return new org.anddev.andengine.opengl.c.d.b(size[0], size[1]);
    }

    /** createTiledFromAsset (x = 0, one row) */
    public static org.anddev.andengine.opengl.c.d.c a(a_2 atlas, Context ctx, String file, int y, int tileColumns) {
        int[] size = readPngSize(ctx, file);
        int columns = Math.max(1, tileColumns);
        return new org.anddev.andengine.opengl.c.d.c(size[0] / columns, size[1], columns);
    }

    private static int[] readPngSize(Context ctx, String file) {
        String path = basePath + file;
        try (InputStream in = ctx.getAssets().open(path)) {
            byte[] header = new byte[24];
            new DataInputStream(in).readFully(header);
            for (int n = 0; n < PNG_SIGNATURE.length; n++) {
                // Only PNG assets get a size here; other formats that the engine's factory decodes
                // give a 0x0 region.
                if (header[n] != PNG_SIGNATURE[n]) {
                    throw new IOException("not a PNG file");
                }
            }
            return new int[] {readInt(header, 16), readInt(header, 20)};
        } catch (IOException e) {
            Log.e("AndEngine", "Could not read the size of image asset " + path, e);
            return new int[] {0, 0};
        }
    }

    private static int readInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 24) | ((bytes[offset + 1] & 0xff) << 16)
                | ((bytes[offset + 2] & 0xff) << 8) | (bytes[offset + 3] & 0xff);
    }
}
