/*
 * OK handler for the IP input dialog. An empty entry shows an error toast and returns to the
 * multiplayer menu. Any other text, including text made only of spaces, is stored in
 * game.ipAddress and the client is started.
 */
package es.fenreza.letrixusen;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;
import es.fenreza.letrix.tiles.GameSettings;

final class IpInputClickListener implements DialogInterface.OnClickListener {
	final MultiGame game;
	private final EditText input;

	IpInputClickListener(MultiGame game, EditText input) {
		this.game = game;
		this.input = input;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (input.getText().toString() == null || input.getText().toString().equals("")) {
			Toast.makeText(this.game, this.game.getString(R.string.INSERT_IP_VALUE_ERROR), 25).show();
			GameSettings.pendingTab = "TAB_MENU_MP";
			this.game.finish();
		} else {
			game.ipAddress = input.getText().toString();
			MultiGame.startClient(this.game);
		}
	}
}
