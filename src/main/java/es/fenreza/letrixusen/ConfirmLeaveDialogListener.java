package es.fenreza.letrixusen;

import android.content.DialogInterface;

final class ConfirmLeaveDialogListener implements DialogInterface.OnClickListener {
    
    /*
     * Constructor.
     */
    ConfirmLeaveDialogListener(MarcoAct activity) {
        this.activity = activity;
    }
    
    /*
     * Close the dialog and write to the support address.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The dialog is cancelled first, then the mail app opens.
        dialog.cancel();
        activity.sendContactMail();
    }
    
    final MarcoAct activity;
    
}
