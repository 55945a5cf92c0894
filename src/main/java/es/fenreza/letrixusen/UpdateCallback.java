/*
 * Engine update callback that passes a new GameUpdateRunnable to game.a on every update and
 * ignores secondsElapsed.
 */
package es.fenreza.letrixusen;

import org.anddev.andengine.c.b.a_2;

final class UpdateCallback implements a_2 {
	final MultiGame game;

	UpdateCallback(MultiGame game) {
		this.game = game;
	}

	public final void a(float secondsElapsed) {
		this.game.a(new GameUpdateRunnable(this));
	}
}
