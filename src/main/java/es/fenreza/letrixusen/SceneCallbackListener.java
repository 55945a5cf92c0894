/*
 * Engine callback that adds false to game.spawnQueue each time a() fires.
 */
package es.fenreza.letrixusen;

import org.anddev.andengine.c.b.b.a_2;

final class SceneCallbackListener implements a_2 {
	final MultiGame game;

	SceneCallbackListener(MultiGame game) {
		this.game = game;
	}

	public final void a() {
		this.game.spawnQueue.add(false);
	}
}
