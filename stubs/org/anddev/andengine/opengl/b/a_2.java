// Stand-in for the engine's font: keeps its size (no glyphs are made).
package org.anddev.andengine.opengl.b;

public class a_2 {
    private final float size;

    public a_2(float size, int color) {
        this.size = size;
    }

    public float getSize() {
        return size;
    }
}
