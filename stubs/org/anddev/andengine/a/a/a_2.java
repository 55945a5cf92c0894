// Stand-in for the engine's music (plays nothing; keeps its playing state).
package org.anddev.andengine.a.a;

public class a_2 {
    private volatile boolean playing;

    /** isPlaying */
    public boolean e() {
        return playing;
    }

    /** play */
    public void f() {
        playing = true;
    }

    /** resume */
    public void g() {
        playing = true;
    }

    /** pause */
    public void h() {
        playing = false;
    }

    /** setLooping(true) */
    public void i() {
    }
}
