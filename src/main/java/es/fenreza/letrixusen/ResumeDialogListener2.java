/*
 * Resumes the game from the pause dialog and, when music is enabled, calls g() on the background
 * music if e() holds and f() if not, then closes the dialog.
 */
package es.fenreza.letrixusen;

import android.content.DialogInterface;
import es.fenreza.letrix.tiles.GameSettings;

final class ResumeDialogListener2 implements DialogInterface.OnClickListener {

	final Game game;
	
	ResumeDialogListener2(Game game) {
		this.game = game;
	}
	
  	@Override
   	public void onClick(DialogInterface dialog, int id) {
  		game.resumeEngine();
   		if (GameSettings.musicEnabled) {
   			try {
   				// A null bgMusic skips the music step.
   				if (game.bgMusic != null) {
   					if (game.bgMusic.e()) {
   						game.bgMusic.g();
   					} else {
   						game.bgMusic.f();
   					}
   				}	
   			} catch(Exception e) {
   				// music errors are ignored
   			}
   		}
   		dialog.cancel();
	}
}
