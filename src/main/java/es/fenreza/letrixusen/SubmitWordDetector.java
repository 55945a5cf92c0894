package es.fenreza.letrixusen;

import es.fenreza.letrix.tiles.GameSettings;

final class SubmitWordDetector extends org.anddev.andengine.d.e.d {
	
	final Game game;

	SubmitWordDetector(Game game, org.anddev.andengine.opengl.c.d.b x) {
		super(215, x);
		this.game = game;
	}

	@Override
	public boolean a(org.anddev.andengine.f.a.a_2 teTouchClickEvent) {

		if ((!game.inputLocked) && (!game.gameOver)
				&& (teTouchClickEvent.f())) {
			// Empty input only plays the error sound. One or two letters also open the pause
			// dialog. Three or more letters go on to the check.
			if (game.typedText == null || game.typedText.equals("")) {
				if (GameSettings.soundEnabled) {
					game.pulseErrorSound.e();
				}
			} else if (game.typedText.length() < 3) {
				if (GameSettings.soundEnabled) {
					game.pulseErrorSound.e();
				}
				game.showPauseDialogOnUi();
			} else {

				if (GameSettings.soundEnabled) {
					game.menuButtonSound.e();
				}

				game.typedText = game.typedText.trim();
				game.scoreSaved = false;
				game.inputLocked = true;
				game.scene.c();
				game.scoreSaved = game.soundHelper.isValidWord(game.typedText
						.trim());
				// An accepted word sets isRunning so the round update scores it; a rejected word
				// opens the level-end dialog.
				if (game.scoreSaved) {
					game.isRunning = true;
				} else {
					if (GameSettings.soundEnabled) {
						game.pulseErrorSound.e();
					}
					game.showLevelEndOnUi();
				}
				game.togglePause();
				game.inputLocked = false;
			}
		}
		return true;
	}
}
