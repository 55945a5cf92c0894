/*
 * Counts connected clients in the static MultiGame.clientCount and shows a toast on each connect
 * and disconnect. The first client triggers the server handshake, an empty message 0 to
 * game.handler, onClientReady with the level length, and then startMultiplayer.
 */
package es.fenreza.letrixusen;

import org.anddev.andengine.e.a.a.c.a.a_2;
import org.anddev.andengine.e.a.a.c.a.f;
import org.anddev.andengine.e.a.a.d.g;

final class ClientConnectionListener implements f {
	final MultiGame game;

	private ClientConnectionListener(MultiGame game) {
		this.game = game;
	}

	ClientConnectionListener(MultiGame game, byte ignored) {
		this(game);
	}

	/**
	 * The count is static, so it is shared by every MultiGame instance and survives a new
	 * activity.
	 */
	public final void a() {
		game.showToast(this.game.getResources().getString(R.string.CLIENT_DISCONNECTED));
		MultiGame.clientCount -= 1;
	}

	public final void a(a_2 clientConnector) {
		MultiGame.clientCount += 1;
		game.showToast(this.game.getResources().getString(R.string.CLIENT_CONNECTED));
		if (MultiGame.clientCount == 1) {
			this.game.server.sendHandshake();
			this.game.handler.sendEmptyMessage(0);
			MultiGame.onClientReady(game, this.game.server.getLevelSeconds());
			this.game.startMultiplayer();
		} else if (MultiGame.clientCount > 1) {
			// A further client is refused with an error toast; closing its connection uncounts
			// it, so clientCount goes back to 1.
			game.showToast(this.game.getResources().getString(R.string.ERROR_ONLY_ONE_CLIENT_ALLOWED));
			((g) clientConnector.d()).b();
		}
	}
}
