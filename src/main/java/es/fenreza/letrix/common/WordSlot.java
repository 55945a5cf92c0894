package es.fenreza.letrix.common;

import es.fenreza.letrix.tiles.GameSettings;

/**
 * The explosion where a tile left the board: it plays its four frames once and hides. One is made
 * per game and replayed wherever the next tile goes.
 */
public class WordSlot extends org.anddev.andengine.d.e.b implements org.anddev.andengine.c.b.a_2 {

    private static final float FRAME_SECONDS = 0.1F;

    private static WordSlot current;

    private final org.anddev.andengine.c.a_2 engine;
    private float elapsed;

    public WordSlot(float x, float y, org.anddev.andengine.opengl.c.d.c region, org.anddev.andengine.c.a_2 engine) {
        super(x, y, region);
        this.engine = engine;
        engine.d().c(1).b(this);
        GameSettings.game.getExplosions().add(this);
        current = this;
        play();
    }

    public static void showAt(float x, float y) {
        current.a_(x, y);
        current.play();
    }

    private void play() {
        elapsed = 0;
        b(0);
        b(true);
        engine.b(this);
        engine.a(this);
    }

    @Override
    public void a(float secondsElapsed) {
        elapsed += secondsElapsed;
        int frame = (int) (elapsed / FRAME_SECONDS);
        if (frame < 4) {
            b(frame);
        } else {
            b(false);
            engine.b(this);
        }
    }
}
