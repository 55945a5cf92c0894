package es.fenreza.letrixusen;

import android.view.View;

final class NextLevelButtonListener implements View.OnClickListener {
    
    /*
     * Constructor.
     */
    NextLevelButtonListener(LevelEndedDialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    /*
     * Level with number 'level' has just ended, an alert dialog with
     * messages was launched and when the user presses its button
     * this handler is called, thus the game state is initialized
     * for the new level.
     */
    @Override
    public final void onClick(View v) {
        // resumeEngine runs before the dialog closes, and restartLevel runs after it.
        dialogTask.game.resumeEngine();
        dialogTask.game.activeDialog.cancel();
        dialogTask.game.restartLevel();
        // Display the LEVEL + levelNumber message.
        String levelMsg = dialogTask.game.getResources().getString(R.string.LEVEL) + " " + dialogTask.game.level;
        dialogTask.game.levelText.a(levelMsg);
    }
    
    final LevelEndedDialogTask dialogTask;
        
}
