// Stand-in for the engine's timer callback interface.
package org.anddev.andengine.c.b.b;

public interface a_2 {
    /** onTimePassed */
    void a();
}
