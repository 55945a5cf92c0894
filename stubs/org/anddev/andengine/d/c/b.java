// Stand-in for the engine's scene: layer entities, touch areas dispatched last-registered first,
// and update handlers run on each engine tick (nothing is drawn).
package org.anddev.andengine.d.c;

import org.anddev.andengine.d.Entity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class b {
    private final List<Entity> layers = new ArrayList<>();
    private final List<e> touchAreas = new CopyOnWriteArrayList<>();
    private final List<org.anddev.andengine.c.b.a_2> updateHandlers = new CopyOnWriteArrayList<>();
    private volatile d listener;

    public b(int layerCount) {
        // At least three layers are made, whereas the engine's scene makes exactly layerCount.
        for (int n = 0; n < Math.max(3, layerCount); n++) {
            layers.add(new Entity());
        }
    }

    /** getLayer */
    public Entity c(int index) {
        return layers.get(index);
    }

    /** first layer */
    public Entity e_() {
        return layers.get(0);
    }

    /** setOnAreaTouchListener */
    public void a(d listener) {
        this.listener = listener;
    }

    /** setBackground */
    public void a(org.anddev.andengine.d.c.a.e background) {
    }

    /** registerTouchArea */
    public void a(e area) {
        touchAreas.add(area);
    }

    /** unregisterTouchArea */
    public boolean b(e area) {
        return touchAreas.remove(area);
    }

    /** registerUpdateHandler */
    public void a(org.anddev.andengine.c.b.a_2 handler) {
        updateHandlers.add(handler);
    }

    /**
     * Only the registered update handlers run here; unlike the engine's scene, the layers and
     * their child entities are not updated.
     */
    public void update(float dt) {
        for (org.anddev.andengine.c.b.a_2 h : updateHandlers) {
            h.a(dt);
        }
    }

    public boolean onTouch(org.anddev.andengine.f.a.a_2 event) {
        Object[] areas = touchAreas.toArray();
        for (int n = areas.length - 1; n >= 0; n--) {
            e area = (e) areas[n];
            if (!area.contains(event.getX(), event.getY())) {
                continue;
            }
            if (area.a(event)) {
                return true;
            }
            d l = listener;
            if (l != null && l.a(event, area)) {
                return true;
            }
        }
        return false;
    }

    public List<e> getTouchAreas() {
        return touchAreas;
    }
}
