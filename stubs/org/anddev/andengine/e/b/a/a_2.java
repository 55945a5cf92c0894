// Stand-in for the engine's fixed-step physics world: a real Box2D world (32 px per metre, y down)
// stepped at 1/stepsPerSecond, with connectors that copy body positions to their shapes.
package org.anddev.andengine.e.b.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 implements org.anddev.andengine.c.b.a_2 {
    static {
        // Extracts the desktop gdx-box2d library from the natives jar on the class path and loads it.
        Box2D.init();
    }

    private final World world;
    private final float timeStep;
    private final List<b> connectors = new CopyOnWriteArrayList<>();
    private final PhysicsConnectorManager manager = new PhysicsConnectorManager(connectors);
    private final Array<Body> bodies = new Array<>();
    private float accumulated;

    public a_2(int stepsPerSecond, Vector2 gravity) {
        this.world = new World(gravity, false);
        this.timeStep = 1f / stepsPerSecond;
    }

    /** registerPhysicsConnector */
    public void a(b connector) {
        connectors.add(connector);
    }

    /** setGravity */
    public void a(Vector2 gravity) {
        world.setGravity(gravity);
    }

    /** getPhysicsConnectorManager */
    public PhysicsConnectorManager a() {
        return manager;
    }

    /** destroyBody (its connector stays registered until unregistered). */
    public void a(Body body) {
        if (body != null && liveBodies().contains(body)) {
            world.destroyBody(body);
        }
    }

    /** unregisterPhysicsConnector */
    public void b(b connector) {
        if (connector != null) {
            connectors.remove(connector);
        }
    }

    /** clearPhysicsConnectors (bodies stay in the world). */
    public void b() {
        connectors.clear();
    }

    public World getWorld() {
        return world;
    }

    @Override
    public void a(float secondsElapsed) {
        accumulated += secondsElapsed;
        while (accumulated >= timeStep) {
            world.step(timeStep, 8, 3);
            accumulated -= timeStep;
        }
        Set<Body> live = liveBodies();
        for (b connector : connectors) {
            // A connector whose body was destroyed must not touch the freed native body.
            if (live.contains(connector.a())) {
                connector.update();
            }
        }
    }

    private Set<Body> liveBodies() {
        world.getBodies(bodies);
        Set<Body> live = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Body body : bodies) {
            live.add(body);
        }
        return live;
    }
}
