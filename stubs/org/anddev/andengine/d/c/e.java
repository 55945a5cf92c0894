// Stand-in for the engine's touch area interface.
package org.anddev.andengine.d.c;

public interface e {
    boolean contains(float x, float y);

    /** onAreaTouched: true when the touch was handled. */
    boolean a(org.anddev.andengine.f.a.a_2 event);
}
