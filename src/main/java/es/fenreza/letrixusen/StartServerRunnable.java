/*
 * Prepares the server through MultiGame.prepareServer, then calls listen with the level length and
 * the tag "USEN".
 */
package es.fenreza.letrixusen;

final class StartServerRunnable implements Runnable {
	final MultiGame game;

	StartServerRunnable(MultiGame game) {
		this.game = game;
	}

	public final void run() {
		MultiGame.prepareServer();
		this.game.server.listen(this.game.server.getLevelSeconds(), "USEN");
	}
}
