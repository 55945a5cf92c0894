package es.fenreza.letrixusen;

import android.content.DialogInterface;

final class ConfirmMenuDialogListener implements DialogInterface.OnClickListener {
    
    /*
     * Constructor.
     */
    ConfirmMenuDialogListener(MarcoAct activity) {
        this.activity = activity;
    }
    
    /*
     * Close the dialog and reset the progress.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Cancels the dialog first, then calls the static MarcoAct.resetProgress with this
        // activity.
        dialog.cancel();
        MarcoAct.resetProgress(activity);
    }
        
    final MarcoAct activity;
    
}
