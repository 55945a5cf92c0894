/*
 * Dialog click handler with the same effect as CancelExitListener. pendingTab becomes the
 * multiplayer menu tab and the activity finishes.
 */
package es.fenreza.letrixusen;

import android.content.DialogInterface;
import es.fenreza.letrix.tiles.GameSettings;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
	final MultiGame game;

	ExitOnClickListener(MultiGame game) {
		this.game = game;
	}

	public final void onClick(DialogInterface dialog, int which) {
		GameSettings.pendingTab = "TAB_MENU_MP";
		game.finish();
	}
}
