/*
 * Confirms leaving from the exit dialog: saves the maximum level, marks the game over, releases
 * resources, closes the dialog and finishes with the menu tab pending.
 */
package es.fenreza.letrixusen;

import android.content.DialogInterface;
import es.fenreza.letrix.tiles.GameSettings;

final class ExitDialogListener implements DialogInterface.OnClickListener{

	final Game game;
	
	ExitDialogListener(Game game) {
		this.game = game;
	}
		
   	@Override
	public void onClick(DialogInterface dialog, int id) {
        game.saveMaxLevel();
		Game.markGameOver(game);
		Game.traceEvent();
		game.releaseResources();
		dialog.cancel();
		GameSettings.pendingTab = "TAB_MENU";
		game.finish();
    }

}
