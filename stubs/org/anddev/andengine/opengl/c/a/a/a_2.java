// Stand-in for the engine's bitmap texture atlas (keeps its size and options; holds no pixels).
package org.anddev.andengine.opengl.c.a.a;

public class a_2 {
    private final int width;
    private final int height;
    private final org.anddev.andengine.opengl.c.f options;

    public a_2(int width, int height, org.anddev.andengine.opengl.c.f options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }
}
