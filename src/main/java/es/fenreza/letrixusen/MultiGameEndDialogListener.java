/*
 * Close button of the end-of-match dialog. It cancels game.dialog, leaves the match, sets
 * pendingTab to the multiplayer menu tab and finishes the activity.
 */
package es.fenreza.letrixusen;

import android.view.View;
import es.fenreza.letrix.tiles.GameSettings;

final class MultiGameEndDialogListener implements View.OnClickListener {
	final MultiGameEndDialog owner;

	MultiGameEndDialogListener(MultiGameEndDialog owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		this.owner.game.dialog.cancel();
		MultiGame.leaveMatch(this.owner.game);
		GameSettings.pendingTab = "TAB_MENU_MP";
		owner.game.finish();
	}
}
