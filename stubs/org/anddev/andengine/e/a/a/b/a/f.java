// Stand-in for the multiplayer extension's client-side connector listener.
package org.anddev.andengine.e.a.a.b.a;

public interface f {
    /** onStarted */
    void a();

    /** onTerminated */
    void b();
}
