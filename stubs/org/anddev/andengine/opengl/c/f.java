// Stand-in for the engine's texture options (two preset values; nothing is configured).
package org.anddev.andengine.opengl.c;

public class f {
    public static final f f = new f();
    public static final f i = new f();

    private f() {
    }
}
