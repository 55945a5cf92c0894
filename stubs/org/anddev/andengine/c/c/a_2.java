// Stand-in for the engine options: keeps the orientation, policy, camera and sound/music flags.
package org.anddev.andengine.c.c;

public class a_2 {
    private final b orientation;
    private final org.anddev.andengine.c.c.a.c policy;
    private final org.anddev.andengine.c.a.a_2 camera;
    private boolean needsSound;
    private boolean needsMusic;

    public a_2(b orientation, org.anddev.andengine.c.c.a.c policy, org.anddev.andengine.c.a.a_2 camera) {
        this.orientation = orientation;
        this.policy = policy;
        this.camera = camera;
    }

    /** The touch-options chain (options.a().a()): a no-op that returns this. */
    public a_2 a() {
        return this;
    }

    /** setNeedsSound(true) */
    public a_2 i() {
        needsSound = true;
        return this;
    }

    /** setNeedsMusic(true) */
    public a_2 k() {
        needsMusic = true;
        return this;
    }
}
