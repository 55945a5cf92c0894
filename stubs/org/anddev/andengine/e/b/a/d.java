// Stand-in for the engine's physics factory: fixture definitions and box bodies centred on shapes.
package org.anddev.andengine.e.b.a;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class d {
    /** createFixtureDef */
    public static FixtureDef a(float density, float elasticity, float friction) {
        FixtureDef def = new FixtureDef();
        def.density = density;
        def.restitution = elasticity;
        def.friction = friction;
        return def;
    }

    /** createBoxBody */
    public static Body a(a_2 world, org.anddev.andengine.d.d.c shape, BodyDef.BodyType type, FixtureDef def) {
        float w = shape.getWidth();
        float h = shape.getHeight();
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = type;
        // The body uses the shape's unscaled size and keeps angle zero, unlike the engine's
        // factory, which applies the shape's scale and rotation.
        bodyDef.position.set((shape.c_() + w / 2) / b.PIXELS_PER_METER, (shape.d_() + h / 2) / b.PIXELS_PER_METER);
        Body body = world.getWorld().createBody(bodyDef);
        PolygonShape box = new PolygonShape();
        box.setAsBox(w / 2 / b.PIXELS_PER_METER, h / 2 / b.PIXELS_PER_METER);
        def.shape = box;
        body.createFixture(def);
        def.shape = null;
        box.dispose();
        return body;
    }
}
