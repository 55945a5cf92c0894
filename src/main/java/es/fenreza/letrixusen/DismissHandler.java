/*
 * Every message dismisses game.loadingDialog. The switch adds nothing for message 0 or for any
 * other code.
 */
package es.fenreza.letrixusen;

import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler {
	final MultiGame game;

	DismissHandler(MultiGame game) {
		this.game = game;
	}

	public final void handleMessage(Message msg) {
		this.game.loadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			break;
		}
	}
}
