// Stand-in for the engine's texture region (only a size; holds no pixels).
package org.anddev.andengine.opengl.c.d;

public class b {
    private final int width;
    private final int height;

    public b(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
