/*
 * Dialog button handler that closes its dialog with cancel and afterwards returns MarcoAct to the
 * main tab by calling showMainTab.
 */
package es.fenreza.letrixusen;

import android.content.DialogInterface;

final class ConfirmRestartDialogListener implements DialogInterface.OnClickListener {
    
    /*
     * Constructor.
     */
    ConfirmRestartDialogListener(MarcoAct activity) {
        this.activity = activity;
    }
    
    /*
     * Close the dialog and show the main tab.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.showMainTab();
    }
    
    final MarcoAct activity;
    
}
