/*
 * Dialog button handler for MarcoAct that cancels its dialog and then calls showMainTab, so the
 * activity goes back to its main tab.
 */
package es.fenreza.letrixusen;

import android.content.DialogInterface;

final class ConfirmExitDialogListener implements DialogInterface.OnClickListener {
    
    /*
     * Constructor.
     */
    ConfirmExitDialogListener(MarcoAct activity) {
        this.activity = activity;
    }
    
    /*
     * Release the dialog and show the main tab.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.showMainTab();
    }
    
    final MarcoAct activity;

}
