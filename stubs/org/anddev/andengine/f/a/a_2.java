// Stand-in for the engine's touch event: camera coordinates and a MotionEvent action.
package org.anddev.andengine.f.a;

import android.view.MotionEvent;

public class a_2 {
    private final float x;
    private final float y;
    private final int action;

    public a_2(float x, float y, int action) {
        this.x = x;
        this.y = y;
        this.action = action;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** isActionDown */
    public boolean f() {
        return action == MotionEvent.ACTION_DOWN;
    }
}
