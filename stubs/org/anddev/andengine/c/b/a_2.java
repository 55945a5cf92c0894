// Stand-in for the engine's update handler interface (called once per tick).
package org.anddev.andengine.c.b;

public interface a_2 {
    /** onUpdate */
    void a(float secondsElapsed);
}
