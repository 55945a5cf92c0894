// Stand-in for the multiplayer extension's server connector (the client's link to the server).
package org.anddev.andengine.e.a.a.b.a;

import java.io.IOException;

public class a_2 extends org.anddev.andengine.e.a.a.d.c {
    private final f listener;

    public a_2(org.anddev.andengine.e.a.a.d.g connection, f listener) throws IOException {
        super(connection);
        this.listener = listener;
    }

    @Override
    protected void onStarted() {
        listener.a();
    }

    @Override
    protected void onTerminated() {
        listener.b();
    }
}
