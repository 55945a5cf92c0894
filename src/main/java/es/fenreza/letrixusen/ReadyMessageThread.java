/*
 * Thread started by ReadyMessageTask. It sets readyText, places it at x = 240 minus half of f()
 * and y = 200, and makes it visible. It then notifies waiters on itself even if those steps threw.
 */
package es.fenreza.letrixusen;

final class ReadyMessageThread extends Thread {
	final ReadyMessageTask task;
	private final String text;

	ReadyMessageThread(ReadyMessageTask task, String text) {
		this.task = task;
		this.text = text;
	}

	public final void run() {
		try {
			this.task.game.readyText.a(this.text);
			float centerX = (240.0F - this.task.game.readyText.f() / 2.0F);
			this.task.game.readyText.a_(centerX, 200.0F);
			this.task.game.readyText.b(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		synchronized (this) {
			notifyAll();
		}
	}
}
