// Stand-in for the engine's music (plays nothing; keeps its playing and looping state).
package org.anddev.andengine.a.a;

public class a_2 {
    private volatile boolean playing;
    private volatile boolean looping;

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
        looping = true;
    }
}
