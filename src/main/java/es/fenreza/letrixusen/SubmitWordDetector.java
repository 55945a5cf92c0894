package es.fenreza.letrixusen;

import es.fenreza.letrix.tiles.GameSettings;

final class SubmitWordDetector extends org.anddev.andengine.d.e.d {
	
	final Game game;

	SubmitWordDetector(Game game, org.anddev.andengine.opengl.c.d.b region) {
		super(215, region);
		this.game = game;
	}

	@Override
	public boolean a(org.anddev.andengine.f.a.a_2 teTouchClickEvent) {

		if ((!game.inputLocked) && (!game.gameOver)
				&& (teTouchClickEvent.f())) {
			// Empty input only plays the error sound. One or two letters also show the
			// word-too-short message. Three or more letters go on to the check.
			if (game.typedText == null || game.typedText.equals("")) {
				if (GameSettings.soundEnabled) {
					game.pulseErrorSound.e();
				}
			} else if (game.typedText.length() < 3) {
				if (GameSettings.soundEnabled) {
					game.pulseErrorSound.e();
				}
				game.showWordTooShort();
			} else {

				if (GameSettings.soundEnabled) {
					game.menuButtonSound.e();
				}

				game.typedText = game.typedText.trim();
				game.wordValid = false;
				game.inputLocked = true;
				game.i.c();
				game.wordValid = game.wordChecker.isValidWord(game.typedText
						.trim());
				// An accepted word sets wordAccepted so the round update scores it; a rejected word
				// shows the word-not-found message.
				if (game.wordValid) {
					game.wordAccepted = true;
				} else {
					if (GameSettings.soundEnabled) {
						game.pulseErrorSound.e();
					}
					game.showWordNotFound();
				}
				game.resumeEngine();
				game.inputLocked = false;
			}
		}
		return true;
	}
}
