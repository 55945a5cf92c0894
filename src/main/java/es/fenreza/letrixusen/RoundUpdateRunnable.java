/*
 * Runs one round tick of the single-player game. It scores and removes the selected tiles once a
 * word is accepted, finishes the level when the target count reaches zero, and ends the game when
 * blocksOnBoard equals maxSpawnCount. It reads and writes flags and counters on the game that the
 * touch detectors and timers also use.
 */
package es.fenreza.letrixusen;

import es.fenreza.letrix.common.LetterTile;
import es.fenreza.letrix.common.WordSlot;
import es.fenreza.letrix.tiles.GameSettings;
import es.fenreza.letrix.tiles.LetterTiles;

final class RoundUpdateRunnable implements Runnable {
	
	final GameUpdateHandler updateHandler;
	
	RoundUpdateRunnable(GameUpdateHandler updateHandler) {
		this.updateHandler = updateHandler;
	}
	
	@Override
	public void run() {

		// The word block acts only once per accepted word, because wordAccepted is set back to false
		// at its end.
		if (!updateHandler.game.gameOver) {
			if (updateHandler.game.wordAccepted) {
				if (GameSettings.soundEnabled) {
					updateHandler.game.explosionSound.e();
				}
				int subscore = 0;

				// Locked on selectedBlocks so the selection is scored, removed and cleared as one
				// step.
				synchronized (updateHandler.game.selectedBlocks) {
					for (LetterTile block : updateHandler.game.selectedBlocks) {
						// Each tile adds its letter's score: tiles worth 1, 3 and 1 give a
						// subscore of 5.
						subscore += LetterTiles.getInstance().letterScore(block.getLetter());
						updateHandler.game.activeBlocks.remove(block);
						Game.removeTile(updateHandler.game, block, true);
						// blocksOnBoard drops by one per removed tile, which keeps it comparable
						// with maxSpawnCount below.
						updateHandler.game.blocksOnBoard--;
					}
					updateHandler.game.selectedBlocks.clear();
				}
				updateHandler.game.score = subscore + updateHandler.game.score;
				// Only a strictly longer word replaces longestWord, so on a tie the earlier word
				// stays.
				if (updateHandler.game.typedText.length() > updateHandler.game.longestWord
						.length()) {
					updateHandler.game.longestWord = updateHandler.game.typedText;
				}
				updateHandler.game.scoreLabel.a(updateHandler.game.score + "");
				updateHandler.game.targetCount--;
				updateHandler.game.roundLabel.a("# "
						+ updateHandler.game.targetCount);
				updateHandler.game.typedText = "";
				updateHandler.game.inputText.a(updateHandler.game.typedText);
				updateHandler.game.wordAccepted = false;

			}
			if (updateHandler.game.targetCount == 0) {
				updateHandler.game.level++;
				updateHandler.game.i.b(updateHandler.game.timer);
				updateHandler.game.i.b(updateHandler.game.speedTimer);
				updateHandler.game.i.b(updateHandler.game.gameHandler);

				// Level bonus: with 8 active tiles left, 30 - 8 = 22 points are added.
				updateHandler.game.score = updateHandler.game.score
						+ (30 - updateHandler.game.activeBlocks.size());

				for (WordSlot slot : updateHandler.game.getExplosions()) {
					slot.b(false);
				}
				updateHandler.game.getEntities().clear();
				updateHandler.game.getExplosions().clear();

				// Only gameMode 0 removes the remaining tiles; other modes leave activeBlocks as
				// they are.
				if (updateHandler.game.gameMode == 0) {
					for (LetterTile block : updateHandler.game.activeBlocks) {
						Game.removeTile(updateHandler.game, block, false);
					}
					updateHandler.game.activeBlocks.clear();
				}
				if (GameSettings.soundEnabled) {
					updateHandler.game.winSound.e();
				}
				updateHandler.game.showLevelEndDialog();
			}
		}

		// This check runs even when gameOver is already set, and the end step below then runs on
		// the same tick.
		if (updateHandler.game.blocksOnBoard == updateHandler.game.maxSpawnCount) {
			Game.markGameOver(updateHandler.game);
		}

		if (updateHandler.game.gameOver) {
			Game.endGame(updateHandler.game);
		}
	}
}
