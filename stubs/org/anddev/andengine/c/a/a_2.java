// Stand-in for the engine's camera (the fixed 480x800 view; holds nothing).
package org.anddev.andengine.c.a;

public class a_2 {
    public a_2() {
    }
}
