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
     * Close the dialog and exit the application.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The dialog is cancelled first, then MarcoAct.exitApp runs with this activity.
        dialog.cancel();
        MarcoAct.exitApp(activity);
    }
    
    final MarcoAct activity;
    
}
