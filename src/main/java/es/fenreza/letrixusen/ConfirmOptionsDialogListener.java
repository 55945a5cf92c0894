/*
 * Dialog button handler that dismisses its dialog with cancel and then sends MarcoAct back to the
 * main tab through showMainTab.
 */
package es.fenreza.letrixusen;

import android.content.DialogInterface;

final class ConfirmOptionsDialogListener implements DialogInterface.OnClickListener {
    
    /*
     * Constructor.
     */
    ConfirmOptionsDialogListener(MarcoAct activity) {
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
