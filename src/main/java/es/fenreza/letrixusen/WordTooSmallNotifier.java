/*
 * Shows the word-too-small string as a toast on the game activity.
 */
package es.fenreza.letrixusen;

import android.widget.Toast;

final class WordTooSmallNotifier implements Runnable {
	
	final Game game;
	
	WordTooSmallNotifier(Game game) {
		this.game = game;
	}
	
	@Override
	public void run() {
		Toast.makeText(game, game
				.getString(R.string.WORD_TOO_SMALL),
				10).show();
	}

}
