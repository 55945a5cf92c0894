// Stand-in for the engine's repeating timer: calls its callback every timerSeconds of update time.
package org.anddev.andengine.c.b.b;

public class b implements org.anddev.andengine.c.b.a_2 {
    private final a_2 callback;
    private volatile float seconds;
    private float elapsed;

    public b(float seconds, a_2 callback) {
        this.seconds = seconds;
        this.callback = callback;
    }

    /** reset */
    public void a() {
        elapsed = 0;
    }

    /** setTimerSeconds */
    public void b(float seconds) {
        this.seconds = seconds;
    }

    @Override
    public void a(float secondsElapsed) {
        elapsed += secondsElapsed;
        while (seconds > 0 && elapsed >= seconds) {
            elapsed -= seconds;
            callback.a();
        }
    }
}
