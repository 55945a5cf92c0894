// Stand-in for the engine's shape: an entity with a size (nothing is drawn).
package org.anddev.andengine.d.d;

import org.anddev.andengine.d.Entity;

public abstract class c extends Entity {
    protected float width;
    protected float height;

    public c(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** setColor */
    public void a(float r, float g, float b) {
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
