// Stand-in for the engine's entity: a position, a visibility flag and a thread-safe child list.
package org.anddev.andengine.d;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Entity {
    protected volatile float x;
    protected volatile float y;
    private volatile boolean visible = true;
    private final List<Entity> children = new CopyOnWriteArrayList<>();

    /** getX */
    public float c_() {
        return x;
    }

    /** getY */
    public float d_() {
        return y;
    }

    /** setPosition */
    public void a_(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** setVisible */
    public void b(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** attachChild */
    public void b(Entity child) {
        children.add(child);
    }

    /** detachChild */
    public boolean c(Entity child) {
        return children.remove(child);
    }
}
