/*
 * Clears the typed word and deselects every selected tile when touched, as long as input is not
 * locked and the game is not over. An already empty word only plays the error sound, when sound is
 * on, and the touch is always consumed.
 */
package es.fenreza.letrixusen;

import es.fenreza.letrix.common.LetterTile;
import es.fenreza.letrix.tiles.GameSettings;

final class ClearWordDetector extends org.anddev.andengine.d.e.d {
	
	final Game game;
	
	ClearWordDetector(Game game, org.anddev.andengine.opengl.c.d.b region) {
		super(30, region);
		this.game = game;
	}
	
	@Override
	public boolean a(org.anddev.andengine.f.a.a_2 teTouchClickEvent) {
		if ((!game.inputLocked) && (!game.gameOver)) {
			if (teTouchClickEvent.f()) {
				if (game.typedText == null || game.typedText.length() <= 0) {
					if (GameSettings.soundEnabled) {
						game.pulseErrorSound.e();
					}
					return true;
				}
				game.typedText = "";
				game.inputText.a(game.typedText);
				// Places the text at 240 minus half of f(): if f() returns 100, x is 190.
				float x = 240 - game.inputText.f() / 2;
				game.inputText.a_(x, 590f);
				// The deselect sound plays only when at least one tile was selected.
				if (game.selectedBlocks.size() > 0) {
					if (GameSettings.soundEnabled) {
						game.deselectSound.e();
					}
				}
				for (LetterTile block : game.selectedBlocks) {
					block.b(0);
					block.setSelected(false);
				}

				game.selectedBlocks.clear();
			}
		}
		return true;
	}
}
