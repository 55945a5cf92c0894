package es.fenreza.letrixusen;

import android.os.AsyncTask;

final class ReadyMessageTask extends AsyncTask<String, Void, String> {
	final MultiGame game;

	private ReadyMessageTask(MultiGame game) {
		this.game = game;
	}

	ReadyMessageTask(MultiGame game, byte ignored) {
		this(game);
	}

	/**
	 * Starts a thread that shows the text, waits for it, keeps the text 5 s, then blanks and hides
	 * readyText.
	 */
	private String showMessage(String... params) {
		String text = params[0];
		ReadyMessageThread ponerTexto = new ReadyMessageThread(this, text);
		synchronized (ponerTexto) {
			ponerTexto.start();
			try {
				// join waits for the thread to end, for at most 5000 ms.
				ponerTexto.join(5000);
				Thread.sleep(5000);
				this.game.readyText.a(" ");
				this.game.readyText.b(false);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Always returns null; the task has no result.
		return null;
	}

	protected final String doInBackground(String... params) {
		return showMessage(params);
	}
}
