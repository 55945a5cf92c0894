package es.fenreza.letrixusen;

import es.fenreza.letrix.tiles.GameSettings;

final class SubmitWordButtonListener extends org.anddev.andengine.d.e.d {
    
    /*
     * Constructor.
     */
    SubmitWordButtonListener(Game2 game, org.anddev.andengine.opengl.c.d.b region) {
        super(400.0F, region);
        this.game = game;
    }
    
    /*
     * Validate the word: if it has at least 3 letters try to find the word
     * in the dictionary: if it's found mark the word as submitted so that
     * its tiles are removed and scored on the next update. If not, just display
     * the WORD_NOT_FOUND message.
     */
    @Override
    public final boolean a(org.anddev.andengine.f.a.a_2 evt) {
        // Ignored while a lookup runs or after game over; the touch is still consumed.
        if (!game.inputLocked && !game.gameOver) {
            if (evt.f()) {
                if (game.typedWord != null && !game.typedWord.equals("")) {
                    // Length is checked before trimming, so "ab " passes this check and "ab" is
                    // looked up.
                    if (game.typedWord.length() < 3) {
                        if (GameSettings.soundEnabled) {
                            game.pulseErrorSound.e();
                        }
                        game.showWordTooShort();
                    } else {
                        if (GameSettings.soundEnabled) {
                            game.menuButtonSound.e();
                        }
                        game.typedWord = game.typedWord.trim();
                        game.wordValid = false;
                        // inputLocked stays true during the lookup so the clear and submit buttons
                        // ignore input meanwhile.
                        game.inputLocked = true;
                        game.i.c();
                        game.wordValid = game.wordChecker.isValidWord(game.typedWord.trim());
                        if (game.wordValid) {
                            // Tiles are not scored here; the next Game2UpdateStep reads
                            // wordSubmitted and scores them.
                            game.wordSubmitted = true;
                        } else {
                            if (GameSettings.soundEnabled) {
                                game.pulseErrorSound.e();
                            }
                            game.showWordNotFound();
                        }
                        // The engine resumes and inputLocked is cleared on both outcomes.
                        game.resumeEngine();
                        game.inputLocked = false;
                    }
                } else {
                    // Empty word submitted.
                    if (GameSettings.soundEnabled) {
                        game.pulseErrorSound.e();
                    }
                }
            }
        }
        // Every branch returns true, so the touch is always consumed.
        return true;
    }

    final Game2 game;
    
}
