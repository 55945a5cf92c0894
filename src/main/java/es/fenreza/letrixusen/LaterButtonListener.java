/*
 * Handles the promo dialog's later button like the game-over OK button: marks the game over,
 * closes the end dialog, releases resources and finishes with the end-game tab pending.
 */
package es.fenreza.letrixusen;

import android.view.View;
import es.fenreza.letrix.tiles.GameSettings;

final class LaterButtonListener implements View.OnClickListener {
	
	final PromoDialog2 promoDialog;
	
	LaterButtonListener(PromoDialog2 dialog) {
		promoDialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		Game.markGameOver(promoDialog.game);
		Game.traceEvent();
		promoDialog.game.endDialog.cancel();
		promoDialog.game.releaseResources();
		GameSettings.pendingTab = "TAB_ENDG";
		promoDialog.game.finish();
	}
}
