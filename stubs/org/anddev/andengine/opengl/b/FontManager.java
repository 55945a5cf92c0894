// Stand-in for the engine's font manager (nothing to load).
package org.anddev.andengine.opengl.b;

public class FontManager {
    /** loadFont (no-op) */
    public void a(a_2 font) {
    }
}
