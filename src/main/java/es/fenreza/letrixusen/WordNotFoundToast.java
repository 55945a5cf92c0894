/*
 * Runnable that toasts WORD_NOT_FOUND followed by Game2.typedWord in quotes, read at run time, so
 * typedWord gato yields the message then 'gato'.
 */
package es.fenreza.letrixusen;

import android.widget.Toast;

final class WordNotFoundToast implements Runnable {

    WordNotFoundToast(Game2 game) {
        this.game = game;
    }

    /*
     * Display the word-not-found message with the typed word.
     */
    @Override
    public final void run() {
        final String msg = game.getString(R.string.WORD_NOT_FOUND) + " '" + game.typedWord + "'";
        Toast.makeText(game, msg, 10).show();
    }
    
    final Game2 game;

}
