package es.fenreza.letrixusen;

import android.widget.Toast;

final class MultiGameWordNotFoundToast implements Runnable {
    
    MultiGameWordNotFoundToast(MultiGame game) {
        this.game = game;
    }

    /*
     * Display the word-not-found message with the typed word.
     */
    @Override
    public final void run() {
        // Reads MultiGame.currentWord when run: "sol" shows the message followed by 'sol'.
        final String msg = game.getString(R.string.WORD_NOT_FOUND) + " '" + game.currentWord + "'";
        Toast.makeText(game, msg, 10).show();
    }
    
    final MultiGame game;

}
