package es.fenreza.letrixusen;

import org.anddev.andengine.d.e.d;
import org.anddev.andengine.f.a.a_2;
import org.anddev.andengine.opengl.c.d.b;

final class TapHandler extends d {
	final MultiGame game;

	TapHandler(MultiGame game, b region) {
		super(400.0F, region);
		this.game = game;
	}

	public boolean a(a_2 event) {
		// Taps are ignored after game over or with input off. The event is always reported as
		// handled.
		if ((!this.game.gameOver) && (this.game.inputEnabled)) {
			if (event.f()) {
				// Needs the physics world. The queue call is the same one SceneCallbackListener
				// makes.
				if (this.game.physicsWorld != null) {
					this.game.spawnQueue.add(false);
				}
			}
		}
		return true;
	}
}
