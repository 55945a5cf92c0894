/*
 * Click handler for the play button of the instructions dialog built by InstructionsDialogTask: it
 * starts the one-second countdown, calls Game2.setupAdAndRestart and cancels the active dialog.
 */
package es.fenreza.letrixusen;

import android.view.View;

final class InstructionsButtonListener implements View.OnClickListener {
    
    InstructionsButtonListener(InstructionsDialogTask instructionsTask) {
        this.instructionsTask = instructionsTask;
    }
    
    /*
     * Play button. Close this dialog and start counting time.
     */
    @Override
    public final void onClick(View v) {
        try {
            // The null check keeps a later click from scheduling a second CountdownTask on the
            // same timer.
            if (instructionsTask.game.timerTask == null) {
                instructionsTask.game.timerTask = new CountdownTask(this);
                instructionsTask.game.timer.scheduleAtFixedRate(instructionsTask.game.timerTask, 1000, 1000);
            }
        } catch (Exception e) {
            // Scheduling errors are ignored.
        }
        Game2.setupAdAndRestart(instructionsTask.game);
        instructionsTask.game.activeDialog.cancel();
    }
    
    final InstructionsDialogTask instructionsTask;
    
}
