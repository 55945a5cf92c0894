// Stand-in for the engine's rectangle: a 480x4 line across the screen at a given y.
package org.anddev.andengine.d.b;

public class b extends org.anddev.andengine.d.d.c {
    public b(float y) {
        super(0, y, 480, 4);
    }
}
