/*
 * Dialog click handler that leaves the match through MultiGame.leaveMatch, cancels the dialog and
 * then finishes the activity.
 */
package es.fenreza.letrixusen;

import android.content.DialogInterface;

final class ExitGameListener implements DialogInterface.OnClickListener {
	final MultiGame game;

	ExitGameListener(MultiGame game) {
		this.game = game;
	}

	public final void onClick(DialogInterface dialog, int which) {
		MultiGame.leaveMatch(game);
		dialog.cancel();
		this.game.finish();
	}
}
