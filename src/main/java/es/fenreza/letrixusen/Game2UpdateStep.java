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
                    handler.game.explosionSound.e();
                }
                int score = 0;
                // The lock covers scoring, releasing and clearing. The list is cleared after the
                // loop, because removing inside the for-each throws
                // ConcurrentModificationException.
                synchronized (handler.game.typedLetters) {
                    for (LetterTile tile : handler.game.typedLetters) {
                        score += LetterTiles.getInstance().letterScore(tile.getLetter());
                        handler.game.activeBlocks.remove(tile);
                        Game2.explodeTile(handler.game, tile);
                    }
                    handler.game.typedLetters.clear();
                }
                // Only a strictly longer word replaces longestWord; an equal-length word keeps the
                // earlier one.
                if (handler.game.typedWord.length() > handler.game.longestWord.length()) {
                    handler.game.longestWord = handler.game.typedWord;
                }
                handler.game.score += score;
                handler.game.scoreText.a("" + handler.game.score);
                // Makes one call per typed character, so typedWord must still hold the word here;
                // it is emptied only afterwards.
                for (int i = 0; i < handler.game.typedWord.length(); i++) {
                    handler.game.spawnQueue.add(false);
                }
                handler.game.typedWord = "";
                handler.game.wordText.a(handler.game.typedWord);
                handler.game.wordSubmitted = false;
            }
            synchronized (handler.game.fallingBlocks) {
                /*
                 * See whether tiles have gone below the vertical limit and if so,
                 * add the tile to the pendingBlocks list, so it can be removed.
                 * Update the stoneLanded list if the landed tile is a digit from 1 to 8.
                 * 
                 * In difficulty 1, stop the updates when a non-blank tile has landed
                 * and the game cannot advance.
                 */
                if (handler.game.fallingBlocks.size() > 0) {
                    // Reset on every pass, so difficulty 1 reacts only to tiles that land during this
                    // update.
                    handler.game.landedAny = false;
                    for (LetterTile tile : handler.game.fallingBlocks) {
                        // A tile counts as landed once tile.d_() exceeds 432.
                        if (tile.d_() > 432f) {
                            // Landed tiles are collected and removed after the loop, since
                            // removing from fallingBlocks during the for-each would throw.
                            handler.game.pendingBlocks.add(tile);
                            if (tile.getLetter() != ' ') {
                                handler.game.landedAny = true;
                                // Digits 1 to 8 set stoneLanded at index digit minus one, so '3'
                                // sets index 2; other letters only set landedAny.
                                switch (tile.getLetter()) {
                                    case '1':
                                        handler.game.stoneLanded[0] = true;
                                        break;
                                    case '2':
                                        handler.game.stoneLanded[1] = true;
                                        break;
                                    case '3':
                                        handler.game.stoneLanded[2] = true;
                                        break;
                                    case '4':
                                        handler.game.stoneLanded[3] = true;
                                        break;
                                    case '5':
                                        handler.game.stoneLanded[4] = true;
                                        break;
                                    case '6':
                                        handler.game.stoneLanded[5] = true;
                                        break;
                                    case '7':
                                        handler.game.stoneLanded[6] = true;
                                        break;
                                    case '8':
                                        handler.game.stoneLanded[7] = true;
                                        break;
                                }
                            }
                            // Every landed tile, blank ones included, adds 50 points and counts
                            // against stonesLeft.
                            handler.game.score += 50;
                            handler.game.scoreText.a("" + handler.game.score);
                            Game2.explodeTile(handler.game, tile);
                            if (GameSettings.soundEnabled) {
                                handler.game.explosionSound.e();
                            }
                            handler.game.stonesLeft--;
                        }
                    }
                    if (handler.game.difficulty == 1) {
                        // Allow to continue playing?
                        if (handler.game.landedAny && !Game2.stonesLandedInOrder(handler.game)) {
                            Game2.setGameOver(handler.game);
                        }
                    }
                    for (LetterTile lTile : handler.game.pendingBlocks) {
                        handler.game.fallingBlocks.remove(lTile);
                        // Makes one call per landed tile.
                        handler.game.spawnQueue.add(false);
                    }
                    handler.game.pendingBlocks.clear();
                }
            }
            // Checked after both word scoring and landing, so the last blocks of either kind end
            // the level in this same step.
            if (handler.game.stonesLeft == 0) {
                // Level ended.
                handler.game.loading = true;
                handler.game.level++;
                // Both handlers are unregistered before the level-end dialog is requested. level
                // is already incremented when the next level starts.
                handler.game.i.b(handler.game.updateHandler);
                handler.game.i.b(handler.game.spawnTimer);
                for (WordSlot slot : handler.game.getExplosions()) {
                    slot.b(false);
                }
                handler.game.getEntities().clear();
                handler.game.getExplosions().clear();
                if (GameSettings.soundEnabled) {
                    handler.game.deselectSound.e();
                }
                handler.game.showLevelEndDialog();
                Game2.clearBoard(handler.game);
            }
        }
        // Sits outside the branch above, so the game-over display runs on every step that starts
        // with gameOver true.
        if (handler.game.gameOver) {
            Game2.finishGame(handler.game);
        }
    }

    final Game2UpdateHandler handler;

}
