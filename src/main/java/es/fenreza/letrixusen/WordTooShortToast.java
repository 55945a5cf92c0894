/*
 * Runnable that shows only the WORD_TOO_SMALL string as a toast on the Game2 context, without the
 * typed word.
 */
package es.fenreza.letrixusen;

import android.widget.Toast;

final class WordTooShortToast implements Runnable {
    
    WordTooShortToast(Game2 game) {
        this.game = game;
    }
    
    /*
     * Display the word-too-short message.
     */
    @Override
    public final void run() {
        Toast.makeText(game, game.getString(R.string.WORD_TOO_SMALL), 10).show();
    }
    
    final Game2 game;

}
