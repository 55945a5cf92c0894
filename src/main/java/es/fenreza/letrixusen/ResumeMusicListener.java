/*
 * Dialog button that resumes the engine and, when music is enabled and loaded, calls music.g() or
 * music.f() depending on music.e(). Exceptions from these music calls are ignored, so the dialog
 * is still cancelled.
 */
package es.fenreza.letrixusen;

import android.content.DialogInterface;
import es.fenreza.letrix.tiles.GameSettings;

final class ResumeMusicListener implements DialogInterface.OnClickListener {
	final MultiGame game;

	ResumeMusicListener(MultiGame game) {
		this.game = game;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.game.resumeEngine();
		if (GameSettings.musicEnabled)
			try {
				if (this.game.music != null)
					if (this.game.music.e()) {
						this.game.music.g();
					} else {
						this.game.music.f();
					}
			} catch (Exception e) {
			}
		dialog.cancel();
	}
}
