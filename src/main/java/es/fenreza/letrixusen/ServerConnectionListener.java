/*
 * Connection listener: a() shows the connected toast, and b() shows the disconnected toast and
 * then finishes the activity.
 */
package es.fenreza.letrixusen;

import org.anddev.andengine.e.a.a.b.a.f;

final class ServerConnectionListener implements f {
	final MultiGame game;

	private ServerConnectionListener(MultiGame game) {
		this.game = game;
	}

	ServerConnectionListener(MultiGame game, byte ignored) {
		this(game);
	}

	public final void a() {
		game.showToast(this.game.getResources().getString(R.string.CLIENT_CONNECTED));
	}

	public final void b() {
		game.showToast(this.game.getResources().getString(R.string.CLIENT_DISCONNECTED));
		this.game.finish();
	}
}
