// Stand-in for the multiplayer extension's server-side client connector listener.
package org.anddev.andengine.e.a.a.c.a;

public interface f {
    /** onStarted */
    void a(a_2 clientConnector);

    /** onTerminated */
    void a();
}
