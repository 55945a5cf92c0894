/*
 * Per-update game step that UpdateCallback hands to game.a. While the game is not over, it scores
 * and removes the tiles of an accepted word, then recycles falling tiles whose d_() exceeds 432.
 * After that it checks the stack limit and the game-over flag, even on updates where the game is
 * already over. The selectedTiles and fallingTiles lists are changed only inside blocks
 * synchronized on those lists.
 */
package es.fenreza.letrixusen;

import es.fenreza.letrix.common.LetterTile;
import es.fenreza.letrix.tiles.GameSettings;
import es.fenreza.letrix.tiles.LetterTiles;
import java.util.Iterator;

final class GameUpdateRunnable implements Runnable {
	final UpdateCallback callback;

	GameUpdateRunnable(UpdateCallback callback) {
		this.callback = callback;
	}

	public final void run() {
		if (!this.callback.game.gameOver) {
			int addedScore;
			LetterTile tile;
			// wordAccepted is set by SubmitWordHandler. Here each matched tile is scored, removed,
			// recycled and lowers tilesOnBoard by one.
			if (this.callback.game.wordAccepted) {
				if (GameSettings.soundEnabled) {
					this.callback.game.explosionSound.e();
				}
				// addedScore is the sum of letterScore for each tile's letter, so tiles worth 1, 3
				// and 2 add 6 to score.
				addedScore = 0;
				synchronized (this.callback.game.selectedTiles) {
					for (Iterator iterator = this.callback.game.selectedTiles.iterator(); iterator.hasNext();) {
						tile = (LetterTile) iterator.next();
						addedScore += LetterTiles.getInstance().letterScore(tile.getLetter());
						this.callback.game.activeTiles.remove(tile);
						this.callback.game.recycleTile(tile);
						this.callback.game.tilesOnBoard -= 1;
					}
					this.callback.game.selectedTiles.clear();
				}
				this.callback.game.score += addedScore;
				// longestWord is replaced only by a strictly longer word, so a tie keeps the
				// earlier word.
				if (this.callback.game.currentWord.length() > this.callback.game.longestWord.length()) {
					this.callback.game.longestWord = this.callback.game.currentWord;
				}
				this.callback.game.refreshScore();
				this.callback.game.sendScore(this.callback.game.score, this.callback.game.currentWord.length());
				// Clearing currentWord and wordAccepted after sending the score keeps the next
				// update from scoring the same word again.
				this.callback.game.currentWord = "";
				this.callback.game.wordText.a(this.callback.game.currentWord);
				this.callback.game.wordAccepted = false;
			}
			synchronized (this.callback.game.fallingTiles) {
				if (this.callback.game.fallingTiles.size() > 0) {
					for (Iterator iterator = this.callback.game.fallingTiles.iterator(); iterator.hasNext();) {
						tile = (LetterTile) iterator.next();
						// Tiles past 432 are collected in landedTiles first and removed from
						// fallingTiles in a second loop. Removing them during this iteration would
						// invalidate its iterator.
						if (tile.d_() > 432.0F) {
							this.callback.game.landedTiles.add(tile);
							this.callback.game.recycleTile(tile);
							if (GameSettings.soundEnabled) {
								this.callback.game.explosionSound.e();
							}
							this.callback.game.tilesOnBoard -= 1;
						}
					}
					for (Iterator iterator = this.callback.game.landedTiles.iterator(); iterator.hasNext();) {
						tile = (LetterTile) iterator.next();
						this.callback.game.fallingTiles.remove(tile);
					}
					// landedTiles is emptied so that it holds only the tiles from a single update.
					this.callback.game.landedTiles.clear();
				}
			}
		}
		// This check sits outside the gameOver guard, so onStackFull is called on every update
		// while tilesOnBoard stays exactly 42.
		if (this.callback.game.tilesOnBoard == 42) {
			MultiGame.onStackFull(this.callback.game);
		}
		// Once gameOver is set, onGameOver is likewise called on every later update.
		if (this.callback.game.gameOver) {
			MultiGame.onGameOver(this.callback.game);
		}
	}
}
