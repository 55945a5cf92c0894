package es.fenreza.letrixusen;

import android.content.DialogInterface;

import com.appbrain.h_2;

final class AppBrainDismissListener implements DialogInterface.OnClickListener {
    
    /*
     * Constructor.
     */
    AppBrainDismissListener(MarcoAct activity) {
        this.activity = activity;
    }
    
    /*
     * Close the dialog, hand the activity to AppBrain and finish the activity.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        // The activity is handed to h_2.a().b after the dialog closes and before finish() runs.
        h_2.a().b(activity);
        activity.finish();
    }
    
    final MarcoAct activity;

}
