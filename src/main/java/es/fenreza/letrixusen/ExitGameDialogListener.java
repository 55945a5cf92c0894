package es.fenreza.letrixusen;

import android.content.DialogInterface;

final class ExitGameDialogListener implements DialogInterface.OnClickListener {
    
    /*
     * Constructor.
     */
    ExitGameDialogListener(Game2 game) {
        this.game = game;
    }
    
    /*
     * Release the dialog and exit the game.
     * Clean resources and finish the activity.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Progress is saved before updates stop and resources are released; finish() runs last.
        Game2.noOp();
        Game2.setGameOver(game);
        game.releaseResources();
        dialog.cancel();
        game.finish();
    }
    
    final Game2 game;

}
