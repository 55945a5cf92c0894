// Stand-in for the engine's resolution policy (holds nothing).
package org.anddev.andengine.c.c.a;

public class c {
    public c() {
    }
}
