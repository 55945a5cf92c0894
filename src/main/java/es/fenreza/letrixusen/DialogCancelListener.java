/*
 * Dialog button handler that only cancels the dialog it belongs to and leaves the activity and
 * game state untouched.
 */
package es.fenreza.letrixusen;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    
    /*
     * Constructor.
     */
    DialogCancelListener(MarcoAct activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
    
    final MarcoAct activity;
    
}
