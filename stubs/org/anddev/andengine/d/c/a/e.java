// Stand-in for the engine's sprite background (nothing is drawn).
package org.anddev.andengine.d.c.a;

public class e {
    public e(org.anddev.andengine.d.e.d sprite) {
    }
}
