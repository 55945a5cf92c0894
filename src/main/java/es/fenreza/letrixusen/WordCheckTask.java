package es.fenreza.letrixusen;

import android.os.AsyncTask;

final class WordCheckTask extends AsyncTask {
	
	final Game game;
	
	WordCheckTask(Game game) {
		this.game = game;
	}

	@Override
	protected Object doInBackground(Object... pParams) {
		return doInBackground((String[]) pParams);
	}

	/**
	 * Shows the word, waits up to 5 seconds for the display thread, keeps the word 5 seconds,
	 * then blanks and hides the label.
	 */
	private String doInBackground(String... params) {
		final String word = params[0];
		Thread thread = new WordDisplayThread(this, word);
		// Holding the thread's lock here is fine, because join waits on that monitor and releases
		// it.
		synchronized (thread) {
			thread.start();
			try { 
				thread.join(5000);
				Thread.sleep(game.readyDelayMs);
				game.readyLabel.a(" ");
				game.readyLabel.b(false);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
