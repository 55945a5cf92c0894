/*
 * Runnable that shows the WORD_TOO_SMALL string as a toast on the MultiGame context; unlike the
 * not-found toasts, it adds no word to the message.
 */
package es.fenreza.letrixusen;

import android.widget.Toast;

final class MultiGameWordTooShortToast implements Runnable {
    
    MultiGameWordTooShortToast(MultiGame game) {
        this.game = game;
    }
    
    /*
     * Display the word-too-short message.
     */
    @Override
    public final void run() {
        final String msg = game.getString(R.string.WORD_TOO_SMALL);
        Toast.makeText(game, msg, 10).show();
    }
    
    final MultiGame game;

}
