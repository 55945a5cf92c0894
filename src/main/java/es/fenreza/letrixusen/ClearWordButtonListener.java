/*
 * Clears the word being composed when input is not locked, the game is not over and evt.f() holds.
 * It empties Game2.typedWord and its text, re-centres that text, deselects each tile in
 * typedLetters and then empties the list. With nothing typed, it plays the error sound instead.
 */
package es.fenreza.letrixusen;

import es.fenreza.letrix.common.LetterTile;
import es.fenreza.letrix.tiles.GameSettings;

final class ClearWordButtonListener extends org.anddev.andengine.d.e.d {
    
    /*
     * Constructor.
     */
    ClearWordButtonListener(Game2 game, org.anddev.andengine.opengl.c.d.b region) {
        super(30.0F, region);
        this.game = game;
    }
    
    /*
     * If the word being typed/composed is not empty just set it to empty.
     * This also means resetting the visual effect of its tiles.
     */
    @Override
    public final boolean a(org.anddev.andengine.f.a.a_2 evt) {
        if (!game.inputLocked && !game.gameOver) {
            if (evt.f()) {
                if (game.typedWord != null && game.typedWord.length() > 0) {
                    game.typedWord = "";
                    game.wordText.a(game.typedWord);
                    // Subtracts half of wordText.f() from 240, so a value of 100 gives x = 190 at
                    // y 590.
                    float x = 240 - (game.wordText.f() / 2);
                    game.wordText.a_(x, 590.0F);
                    if (game.typedLetters.size() > 0) {
                        if (GameSettings.soundEnabled) {
                            game.deselectSound.e();
                        }
                    }
                    for (LetterTile tile : game.typedLetters) {
                        tile.b(0);
                        tile.setSelected(false);
                    }
                    game.typedLetters.clear();
                    return true;
                }
                // Reached only when typedWord is null or empty.
                if (GameSettings.soundEnabled) {
                    game.pulseErrorSound.e();
                }
            }
        }
        return true;
    }

    final Game2 game;

}
