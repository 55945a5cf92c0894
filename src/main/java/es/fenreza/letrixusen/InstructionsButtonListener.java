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
            // The null check means a second tap or a reopened dialog schedules no extra task,
            // which would otherwise tick twice a second.
            if (instructionsTask.game.countdownTask == null) {
                instructionsTask.game.countdownTask = new CountdownTask(this);
                instructionsTask.game.timer.scheduleAtFixedRate(instructionsTask.game.countdownTask, 1000, 1000);
            }
        } catch (Exception e) {
            // Scheduling errors are ignored.
        }
        // Runs even when scheduling threw.
        instructionsTask.game.beginCountdown();
        instructionsTask.game.dialog.cancel();
    }
    
    final InstructionsDialogTask instructionsTask;
    
}
