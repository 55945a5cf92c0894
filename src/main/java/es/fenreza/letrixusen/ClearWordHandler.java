/*
 * Touchable sprite that clears the word being built. An accepted touch empties currentWord,
 * centers the blank wordText again and unselects every selected tile; with no word to clear it
 * only plays the error sound.
 */
package es.fenreza.letrixusen;

import es.fenreza.letrix.common.LetterTile;
import es.fenreza.letrix.tiles.GameSettings;
import java.util.Iterator;
import org.anddev.andengine.d.e.d;
import org.anddev.andengine.f.a.a_2;
import org.anddev.andengine.opengl.c.d.b;

final class ClearWordHandler extends d {
	final MultiGame game;

	ClearWordHandler(MultiGame game, b region) {
		super(30.0F, region);
		this.game = game;
	}

	public boolean a(a_2 event) {
		// Touches are ignored while a word is being checked, after game over, or while input is
		// off; the method returns true in every case.
		if ((!this.game.checkingWord) && (!this.game.gameOver) && (this.game.inputEnabled)) {
			if (event.f()) {
				if ((this.game.currentWord == null) || (this.game.currentWord.length() <= 0)) {
					if (GameSettings.soundEnabled) {
						this.game.errorSound.e();
					}
				} else {
					this.game.currentWord = "";
					this.game.wordText.a(this.game.currentWord);
					// Subtracts half of wordText.f() from 240, so f() = 100 gives x = 190, placed
					// at y = 590.
					float x = 240.0F - this.game.wordText.f() / 2.0F;
					this.game.wordText.a_(x, 590.0F);
					// The deselect sound plays only when some tile was actually selected.
					if (this.game.selectedTiles.size() > 0) {
						if (GameSettings.soundEnabled) {
							this.game.deselectSound.e();
						}
					}
					Iterator iterator = this.game.selectedTiles.iterator();
					while (iterator.hasNext()) {
						LetterTile tile = (LetterTile) iterator.next();
						tile.b(0);
						tile.setSelected(false);
					}
					// The list is cleared after the loop, because removing items inside it would
					// break the iterator.
					this.game.selectedTiles.clear();
				}
			}
		}
		return true;
	}
}
