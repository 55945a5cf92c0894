package es.fenreza.letrixusen;

import es.fenreza.letrix.common.LetterTile;
import es.fenreza.letrix.common.WordSlot;
import es.fenreza.letrix.tiles.GameSettings;
import es.fenreza.letrix.tiles.LetterTiles;

final class Game2UpdateStep implements Runnable {
    
    /*
     * Constructor.
     */
    Game2UpdateStep(Game2UpdateHandler handler) {
        this.handler = handler;
    }
    
    /*
     * Score a submitted word and handle the tiles that have landed
     * when the game is not over.
     * Check whether the level has ended.
     */
    @Override
    public final void run() {
        if (!handler.game.gameOver) {
            if (handler.game.wordSubmitted) {
                if (GameSettings.soundEnabled) {
                    handler.game.dropSound.e();
                }
                int score = 0;
                // The lock covers scoring, releasing and clearing. The list is cleared after the
                // loop, because removing inside the for-each throws
                // ConcurrentModificationException.
                synchronized (handler.game.wordTiles) {
                    for (LetterTile tile : handler.game.wordTiles) {
                        score += LetterTiles.getInstance().letterScore(tile.getLetter());
                        handler.game.selectedTiles.remove(tile);
                        handler.game.releaseTile(tile);
                    }
                    handler.game.wordTiles.clear();
                }
                // Only a strictly longer word replaces longestWord; an equal-length word keeps the
                // earlier one.
                if (handler.game.typedWord.length() > handler.game.longestWord.length()) {
                    handler.game.longestWord = handler.game.typedWord;
                }
                handler.game.score += score;
                handler.game.scoreLabel.a("" + handler.game.score);
                // Makes one call per typed character, so typedWord must still hold the word here;
                // it is emptied only afterwards.
                for (int i = 0; i < handler.game.typedWord.length(); i++) {
                    handler.game.inputSlots.a(false);
                }
                handler.game.typedWord = "";
                handler.game.wordLabel.a(handler.game.typedWord);
                handler.game.wordSubmitted = false;
            }
            synchronized (handler.game.fallingTiles) {
                /*
                 * See whether tiles have gone below the vertical limit and if so,
                 * add the tile to the landedTiles list, so it can be removed.
                 * Update the digitSeen list if the landed tile is a digit from 1 to 8.
                 * 
                 * In game mode 1, stop the updates when a non-blank tile has landed
                 * and the game cannot advance.
                 */
                if (handler.game.fallingTiles.size() > 0) {
                    // Reset on every pass, so mode 1 reacts only to tiles that land during this
                    // update.
                    handler.game.landedAny = false;
                    for (LetterTile tile : handler.game.fallingTiles) {
                        // A tile counts as landed once tile.d_() exceeds 432.
                        if (tile.d_() > 432f) {
                            // Landed tiles are collected and removed after the loop, since
                            // removing from fallingTiles during the for-each would throw.
                            handler.game.landedTiles.add(tile);
                            if (tile.getLetter() != ' ') {
                                handler.game.landedAny = true;
                                // Digits 1 to 8 set digitSeen at index digit minus one, so '3'
                                // sets index 2; other letters only set landedAny.
                                switch (tile.getLetter()) {
                                    case '1':
                                        handler.game.digitSeen[0] = true;
                                        break;
                                    case '2':
                                        handler.game.digitSeen[1] = true;
                                        break;
                                    case '3':
                                        handler.game.digitSeen[2] = true;
                                        break;
                                    case '4':
                                        handler.game.digitSeen[3] = true;
                                        break;
                                    case '5':
                                        handler.game.digitSeen[4] = true;
                                        break;
                                    case '6':
                                        handler.game.digitSeen[5] = true;
                                        break;
                                    case '7':
                                        handler.game.digitSeen[6] = true;
                                        break;
                                    case '8':
                                        handler.game.digitSeen[7] = true;
                                        break;
                                }
                            }
                            // Every landed tile, blank ones included, adds 50 points and counts
                            // against remainingBlocks.
                            handler.game.score += 50;
                            handler.game.scoreLabel.a("" + handler.game.score);
                            handler.game.releaseTile(tile);
                            if (GameSettings.soundEnabled) {
                                handler.game.dropSound.e();
                            }
                            handler.game.remainingBlocks--;
                        }
                    }
                    if (handler.game.gameMode == 1) {
                        // Allow to continue playing?
                        if (handler.game.landedAny && !handler.game.canAdvance()) {
                            handler.game.stopUpdates();
                        }
                    }
                    for (LetterTile lTile : handler.game.landedTiles) {
                        handler.game.fallingTiles.remove(lTile);
                        // Makes one call per landed tile.
                        handler.game.inputSlots.a(false);
                    }
                    handler.game.landedTiles.clear();
                }
            }
            // Checked after both word scoring and landing, so the last blocks of either kind end
            // the level in this same step.
            if (handler.game.remainingBlocks == 0) {
                // Level ended.
                handler.game.levelEnded = true;
                handler.game.level++;
                // Both handlers are unregistered before the level-end dialog is requested. level
                // is already incremented when the next level starts.
                handler.game.engine.b(handler.game.updateHandler);
                handler.game.engine.b(handler.game.spawnHandler);
                for (WordSlot slot : handler.game.wordSlots()) {
                    slot.b(false);
                }
                handler.game.fallingSlots().clear();
                handler.game.wordSlots().clear();
                if (GameSettings.soundEnabled) {
                    handler.game.deselectSound.e();
                }
                handler.game.showLevelEnd();
                handler.game.resetLevel();
            }
        }
        // Sits outside the branch above, so the game-over display runs on every step that starts
        // with gameOver true.
        if (handler.game.gameOver) {
            handler.game.showGameOver();
        }
    }

    final Game2UpdateHandler handler;

}
