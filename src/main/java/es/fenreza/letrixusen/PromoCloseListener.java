/*
 * Close button of PromoDialog, with the same steps as MultiGameEndDialogListener: cancel
 * game.dialog, leave the match, return to the multiplayer menu tab.
 */
package es.fenreza.letrixusen;

import android.view.View;
import es.fenreza.letrix.tiles.GameSettings;

final class PromoCloseListener implements View.OnClickListener {
	final PromoDialog owner;

	PromoCloseListener(PromoDialog owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		this.owner.game.dialog.cancel();
		MultiGame.leaveMatch(this.owner.game);
		GameSettings.pendingTab = "TAB_MENU_MP";
		owner.game.finish();
	}
}
