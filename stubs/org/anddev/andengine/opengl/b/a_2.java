// Stand-in for the engine's font: keeps its size and colour (no glyphs are made).
package org.anddev.andengine.opengl.b;

public class a_2 {
    private final float size;
    private final int color;

    public a_2(float size, int color) {
        this.size = size;
        this.color = color;
    }

    public float getSize() {
        return size;
    }
}
