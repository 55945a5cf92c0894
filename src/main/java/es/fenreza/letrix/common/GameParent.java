package es.fenreza.letrix.common;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Base activity of the games: the engine's layout game activity plus the physics world, the
 * fixture of the tiles, the explosion lists and the tile touch callbacks.
 */
public abstract class GameParent extends org.anddev.andengine.ui.activity.LayoutGameActivity
        implements org.anddev.andengine.d.c.d {

    public org.anddev.andengine.e.b.a.a_2 physicsWorld;
    public FixtureDef fixtureDef;

    // Every explosion sprite made for this game, and the ones in play.
    private final List<WordSlot> explosions = new ArrayList<WordSlot>();
    private final List<WordSlot> entities = new ArrayList<WordSlot>();

    public List<WordSlot> getExplosions() {
        return explosions;
    }

    public List<WordSlot> getEntities() {
        return entities;
    }

    public void onTileTouched(LetterTile tile) {
    }

    public void onLetterTouched(LetterTile tile) {
    }

    /**
     * A tile that the touch went down on goes to the game; buttons handle their own touches.
     */
    @Override
    public boolean a(org.anddev.andengine.f.a.a_2 event, org.anddev.andengine.d.c.e area) {
        if (!(area instanceof LetterTile) || !event.f()) {
            return false;
        }
        onTileTouched((LetterTile) area);
        onLetterTouched((LetterTile) area);
        return true;
    }
}
