/*
 * Handles the OK button of the game-over dialog: marks the game over, closes the end dialog,
 * releases resources and finishes the activity with the end-game tab pending.
 */
package es.fenreza.letrixusen;

import android.view.View;
import es.fenreza.letrix.tiles.GameSettings;

final class GameOverButtonListener implements View.OnClickListener {
	
	final GameOverDialog gameOverDialog;
	
	GameOverButtonListener(GameOverDialog dialog) {
		gameOverDialog = dialog;
	}
	
	@Override
	public void onClick(View view) {				

		Game.markGameOver(gameOverDialog.game);
		Game.traceEvent();
		gameOverDialog.game.endDialog.cancel();
		gameOverDialog.game.releaseResources();
		GameSettings.pendingTab = "TAB_ENDG";
		gameOverDialog.game.finish();
	}

}
