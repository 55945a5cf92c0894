/*
 * Runnable that toasts WORD_NOT_FOUND followed by Game.typedText in single quotes, reading the
 * word when it runs rather than when it is constructed.
 */
package es.fenreza.letrixusen;

import android.widget.Toast;

final class GameWordNotFoundToast implements Runnable {
    
    GameWordNotFoundToast(Game game) {
        this.game = game;
    }

    /*
     * Display the word-not-found message with the typed word.
     */
    @Override
    public final void run() {
        final String msg = game.getString(R.string.WORD_NOT_FOUND) + " '" + game.typedText + "'";
        Toast.makeText(game, msg, 10).show();
    }
    
    final Game game;

}
