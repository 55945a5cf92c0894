package es.fenreza.letrix.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import es.fenreza.letrix.tiles.GameSettings;

/**
 * Hands out tiles and takes them back for reuse. A tile keeps its texture, so spare tiles are kept
 * per letter.
 */
public class LetterFactory {

    private final Map<Character, List<LetterTile>> spare = new HashMap<Character, List<LetterTile>>();

    /**
     * A letter tile for letterIndex 0 to 25, or a plain stone for -1.
     */
    public LetterTile createTile(float x, float y, int column, int letterIndex) {
        if (letterIndex < 0) {
            return obtain(x, y, column, ' ', GameSettings.multiplierTexture);
        }
        return obtain(x, y, column, (char) ('A' + letterIndex), GameSettings.letterTextures[letterIndex]);
    }

    /**
     * A numbered stone: stoneIndex 0 to 7 shows '1' to '8'.
     */
    public LetterTile createFixedTile(float x, float y, int column, int stoneIndex) {
        return obtain(x, y, column, (char) ('1' + stoneIndex), GameSettings.multiplierRegions[stoneIndex]);
    }

    public void recycleTile(LetterTile tile) {
        List<LetterTile> tiles = spare.get(tile.getLetter());
        if (tiles == null) {
            tiles = new ArrayList<LetterTile>();
            spare.put(tile.getLetter(), tiles);
        }
        tiles.add(tile);
    }

    public void reset() {
        spare.clear();
    }

    private LetterTile obtain(float x, float y, int column, char letter, org.anddev.andengine.opengl.c.d.c region) {
        List<LetterTile> tiles = spare.get(letter);
        if (tiles == null || tiles.isEmpty()) {
            return new LetterTile(x, y, region, letter, column);
        }
        LetterTile tile = tiles.remove(tiles.size() - 1);
        tile.a_(x, y);
        tile.setColumn(column);
        tile.setSelected(false);
        tile.b(0);
        tile.b(true);
        return tile;
    }
}
