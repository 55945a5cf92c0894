// Stand-in for the engine's physics connector: copies its body's position (metres, centre) to
// its shape (pixels, top-left) at 32 px per metre.
package org.anddev.andengine.e.b.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class b {
    static final float PIXELS_PER_METER = 32;

    private final org.anddev.andengine.d.d.c shape;
    private final Body body;

    public b(org.anddev.andengine.d.d.c shape, Body body) {
        this.shape = shape;
        this.body = body;
    }

    /** getBody */
    public Body a() {
        return body;
    }

    org.anddev.andengine.d.d.c getShape() {
        return shape;
    }

    public void update() {
        Vector2 p = body.getPosition();
        shape.a_(p.x * PIXELS_PER_METER - shape.getWidth() / 2, p.y * PIXELS_PER_METER - shape.getHeight() / 2);
    }
}
