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
        // Input is unlocked before playback is touched. Playback errors are caught, so loading
        // is always cleared and the dialog cancelled.
        game.resumeEngine();
        if (GameSettings.musicEnabled) {
            try {
                if (game.backgroundMusic != null) {
                    if (game.backgroundMusic.e()) {
                        game.backgroundMusic.g();
                    } else {
                        game.backgroundMusic.f();
                    }
                }
            } catch (Exception ex) {
                // Playback errors are ignored.
            }
        }
        // Clearing loading lets CountdownTask resume decrementing.
        game.loading = false;
        dialog.cancel();
    }
    
    final Game2 game;

}
