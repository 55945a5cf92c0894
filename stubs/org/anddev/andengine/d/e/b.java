// Stand-in for the engine's tiled sprite: a sprite the size of one tile with a current tile index.
package org.anddev.andengine.d.e;

public class b extends d {
    private volatile int tileIndex;

    public b(float x, float y, org.anddev.andengine.opengl.c.d.c region) {
        super(x, y, region);
    }

    /** setCurrentTileIndex */
    public void b(int index) {
        tileIndex = index;
    }

    public int getCurrentTileIndex() {
        return tileIndex;
    }
}
