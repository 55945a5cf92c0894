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
     * Close the dialog and share the app.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Cancels the dialog first, then opens the share chooser.
        dialog.cancel();
        activity.shareApp();
    }
        
    final MarcoAct activity;
    
}
