/*
 * Holds a message so that a short toast on the game activity can be posted as a Runnable.
 */
package es.fenreza.letrixusen;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final MultiGame game;
	private final String message;

	ToastRunnable(MultiGame game, String message) {
		this.game = game;
		this.message = message;
	}

	public final void run() {
		Toast.makeText(this.game, this.message, Toast.LENGTH_SHORT).show();
	}
}
