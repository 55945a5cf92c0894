// Stand-in for the multiplayer extension's message handler interface.
package org.anddev.andengine.e.a.a.b;

public interface a_2 {
    /** onHandleMessage */
    void a(org.anddev.andengine.e.a.a.d.c connector, org.anddev.andengine.e.a.a.a.a.a_2 message);
}
