// Stand-in for the engine's sprite background (keeps the sprite; nothing is drawn).
package org.anddev.andengine.d.c.a;

public class e {
    private final org.anddev.andengine.d.e.d sprite;

    public e(org.anddev.andengine.d.e.d sprite) {
        this.sprite = sprite;
    }
}
