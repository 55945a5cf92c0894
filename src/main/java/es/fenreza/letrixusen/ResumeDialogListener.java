package es.fenreza.letrixusen;

import android.content.DialogInterface;

import es.fenreza.letrix.tiles.GameSettings;

final class ResumeDialogListener implements DialogInterface.OnClickListener {
    
    /*
     * Constructor.
     */
    ResumeDialogListener(Game2 game) {
        this.game = game;
    }

    /*
     * Close this dialog and resume the game and its music.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Input is unlocked before playback is touched. Playback errors are caught, so levelEnded
        // is always cleared and the dialog cancelled.
        game.unlockInput();
        if (GameSettings.musicEnabled) {
            try {
                if (game.music != null) {
                    if (game.music.e()) {
                        game.music.g();
                    } else {
                        game.music.f();
                    }
                }
            } catch (Exception ex) {
                // Playback errors are ignored.
            }
        }
        // Clearing levelEnded lets CountdownTask resume decrementing.
        game.levelEnded = false;
        dialog.cancel();
    }
    
    final Game2 game;

}
