// Stand-in for the engine's texture manager (nothing to load).
package org.anddev.andengine.opengl.c;

public class TextureManager {
    /** loadTexture (no-op) */
    public void a(org.anddev.andengine.opengl.c.a.a.a_2 atlas) {
    }
}
