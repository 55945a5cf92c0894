// Stand-in for the engine's buffer object manager (there are no GL buffers to clear).
package org.anddev.andengine.opengl.a;

public class b {
    private static final b INSTANCE = new b();

    private b() {
    }

    /** getActiveInstance */
    public static b a() {
        return INSTANCE;
    }

    /** clear (no-op) */
    public void b() {
    }
}
