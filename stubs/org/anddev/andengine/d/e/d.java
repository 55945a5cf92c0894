// Stand-in for the engine's sprite: a shape the size of its texture region that is a touch area.
package org.anddev.andengine.d.e;

public class d extends org.anddev.andengine.d.d.c implements org.anddev.andengine.d.c.e {
    private static final float BUTTON_ROW_Y = 680;

    /** Full-screen sprite at (0,0). */
    public d(org.anddev.andengine.opengl.c.d.b region) {
        this(0, 0, region);
    }

    /** Bottom-row button sprite at (x, 680). */
    public d(float x, org.anddev.andengine.opengl.c.d.b region) {
        this(x, BUTTON_ROW_Y, region);
    }

    protected d(float x, float y, org.anddev.andengine.opengl.c.d.b region) {
        super(x, y, region.getWidth(), region.getHeight());
    }

    /** onAreaTouched: not handled by default. */
    public boolean a(org.anddev.andengine.f.a.a_2 event) {
        return false;
    }

    @Override
    public boolean contains(float px, float py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }
}
