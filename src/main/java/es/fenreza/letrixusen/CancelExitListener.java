/*
 * Dialog click handler that sets GameSettings.pendingTab to the multiplayer menu tab and then
 * finishes the MultiGame activity.
 */
package es.fenreza.letrixusen;

import android.content.DialogInterface;
import es.fenreza.letrix.tiles.GameSettings;

final class CancelExitListener implements DialogInterface.OnClickListener {
	final MultiGame game;

	CancelExitListener(MultiGame game) {
		this.game = game;
	}

	public final void onClick(DialogInterface dialog, int which) {
		GameSettings.pendingTab = "TAB_MENU_MP";
		game.finish();
	}
}
