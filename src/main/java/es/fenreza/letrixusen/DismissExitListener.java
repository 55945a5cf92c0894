/*
 * Cancel listener for the loading dialog. It dismisses the dialog, sets pendingTab to the
 * multiplayer menu tab and finishes the activity.
 */
package es.fenreza.letrixusen;

import android.content.DialogInterface;
import es.fenreza.letrix.tiles.GameSettings;

final class DismissExitListener implements DialogInterface.OnCancelListener {
	final MultiGame game;

	DismissExitListener(MultiGame game) {
		this.game = game;
	}

	public final void onCancel(DialogInterface dialog) {
		this.game.loadingDialog.dismiss();
		GameSettings.pendingTab = "TAB_MENU_MP";
		this.game.finish();
	}
}
