// Stand-in for the engine's tiled texture region: the size of one tile.
package org.anddev.andengine.opengl.c.d;

public class c extends b {
    public c(int tileWidth, int tileHeight, int tileCount) {
        super(tileWidth, tileHeight);
    }
}
