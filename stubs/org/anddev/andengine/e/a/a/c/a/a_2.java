// Stand-in for the multiplayer extension's client connector (the server's link to one client).
package org.anddev.andengine.e.a.a.c.a;

public class a_2 extends org.anddev.andengine.e.a.a.d.c {
    private final f listener;

    public a_2(org.anddev.andengine.e.a.a.d.g connection, f listener) {
        super(connection);
        this.listener = listener;
    }

    @Override
    protected void onStarted() {
        listener.a(this);
    }

    @Override
    protected void onTerminated() {
        listener.a();
    }
}
