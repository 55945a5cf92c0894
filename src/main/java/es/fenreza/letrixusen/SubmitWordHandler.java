/*
 * Touch handler that submits currentWord. An empty word gets the error sound, a word under three
 * characters goes to onWordTooShort, and a longer one is trimmed and checked with wordChecker. A
 * valid word sets wordAccepted, which GameUpdateRunnable scores on a later update. An invalid word
 * calls onWordInvalid.
 */
package es.fenreza.letrixusen;

import es.fenreza.letrix.tiles.GameSettings;
import org.anddev.andengine.d.e.d;
import org.anddev.andengine.f.a.a_2;
import org.anddev.andengine.opengl.c.d.b;

final class SubmitWordHandler extends d {
	final MultiGame game;

	SubmitWordHandler(MultiGame game, b region) {
		super(215.0F, region);
		this.game = game;
	}

	public boolean a(a_2 event) {
		if ((!this.game.checkingWord) && (!this.game.gameOver) && (this.game.inputEnabled)) {
			if (event.f()) {
				if ((this.game.currentWord != null) && (!this.game.currentWord.equals(""))) {
					// Length is measured before trimming, so "ab " (three characters) passes this
					// check and is then checked as "ab".
					if (this.game.currentWord.length() < 3) {
						if (GameSettings.soundEnabled) {
							this.game.errorSound.e();
						}
						this.game.onWordTooShort();
					} else {
						if (GameSettings.soundEnabled) {
							this.game.okSound.e();
						}
						this.game.currentWord = this.game.currentWord.trim();
						this.game.wordValid = false;
						// checkingWord stays true until the check and resumeEngine have finished.
						this.game.checkingWord = true;
						this.game.i.c();
						this.game.wordValid = this.game.wordChecker.isValidWord(this.game.currentWord.trim());
						if (this.game.wordValid) {
							this.game.wordAccepted = true;
						} else {
							if (GameSettings.soundEnabled) {
								this.game.errorSound.e();
							}
							this.game.onWordInvalid();
						}
						this.game.resumeEngine();
						this.game.checkingWord = false;
					}
				} else if (GameSettings.soundEnabled) {
					this.game.errorSound.e();
				}
			}
		}
		return true;
	}
}
