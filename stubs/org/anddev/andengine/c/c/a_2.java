// Stand-in for the engine options: the option calls are chained and have no effect.
package org.anddev.andengine.c.c;

public class a_2 {
    public a_2(b orientation, org.anddev.andengine.c.c.a.c policy, org.anddev.andengine.c.a.a_2 camera) {
    }

    /** The touch-options chain (options.a().a()): a no-op that returns this. */
    public a_2 a() {
        return this;
    }

    /** setNeedsSound(true) */
    public a_2 i() {
        return this;
    }

    /** setNeedsMusic(true) */
    public a_2 k() {
        return this;
    }
}
