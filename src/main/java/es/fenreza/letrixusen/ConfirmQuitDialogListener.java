/*
 * Dialog button handler that cancels the dialog it belongs to, then asks MarcoAct to show its main
 * tab through showMainTab.
 */
package es.fenreza.letrixusen;

import android.content.DialogInterface;

final class ConfirmQuitDialogListener implements DialogInterface.OnClickListener {
    
    /*
     * Constructor.
     */
    ConfirmQuitDialogListener(MarcoAct activity) {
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
