package es.fenreza.letrixusen;

import android.content.DialogInterface;

import es.fenreza.letrix.tiles.GameSettings;

final class ResumeMusicDialogListener implements DialogInterface.OnClickListener {
    
    /*
     * Constructor.
     */
    ResumeMusicDialogListener(MarcoAct activity) {
        this.activity = activity;
    }
    
    /*
     * Play the button sound and close the alert dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        if (GameSettings.soundEnabled) {
            try {
                // Playback failures are swallowed so the dialog is always cancelled; with sound
                // disabled nothing plays.
                activity.buttonSound.start();
            } catch (Exception e) {
                // Playback errors are ignored.
            }
        }
        dialog.cancel();
    }
    
    final MarcoAct activity;

}
