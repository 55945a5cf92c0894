// Stand-in for the engine's physics connector manager: finds the connector of a shape.
package org.anddev.andengine.e.b.a;

import java.util.List;

public class PhysicsConnectorManager {
    private final List<b> connectors;

    PhysicsConnectorManager(List<b> connectors) {
        this.connectors = connectors;
    }

    /** findPhysicsConnectorByShape: the connector of that shape, or null. */
    public b a(org.anddev.andengine.d.d.c shape) {
        for (b connector : connectors) {
            if (connector.getShape() == shape) {
                return connector;
            }
        }
        return null;
    }
}
