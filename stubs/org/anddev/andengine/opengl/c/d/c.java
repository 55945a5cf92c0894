// Stand-in for the engine's tiled texture region: the size of one tile and the tile count.
package org.anddev.andengine.opengl.c.d;

public class c extends b {
    private final int tileCount;

    public c(int tileWidth, int tileHeight, int tileCount) {
        super(tileWidth, tileHeight);
        this.tileCount = tileCount;
    }

    public int getTileCount() {
        return tileCount;
    }
}
