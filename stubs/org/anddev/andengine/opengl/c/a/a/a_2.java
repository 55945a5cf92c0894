// Stand-in for the engine's bitmap texture atlas (holds no pixels).
package org.anddev.andengine.opengl.c.a.a;

public class a_2 {
    public a_2(int width, int height, org.anddev.andengine.opengl.c.f options) {
    }
}
