// Stand-in for the engine's scene area-touch listener interface.
package org.anddev.andengine.d.c;

public interface d {
    /** onAreaTouched: true when the touch was handled. */
    boolean a(org.anddev.andengine.f.a.a_2 event, e area);
}
