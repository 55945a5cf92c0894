/*
 * Starts a ReadyMessageTask that shows the READY string and keeps its handle in game.messageTask.
 */
package es.fenreza.letrixusen;

final class ReadyRunnable implements Runnable {
	final MultiGame game;

	ReadyRunnable(MultiGame game) {
		this.game = game;
	}

	public final void run() {
		this.game.messageTask = new ReadyMessageTask(this.game, (byte) 0)
				.execute(new String[] { this.game.getResources().getString(R.string.READY) });
	}
}
