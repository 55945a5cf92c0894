/*
 * On a touch whose f() check holds, queues one false spawn entry while the game is not over and
 * its physics world exists; the touch is always consumed.
 */
package es.fenreza.letrixusen;

final class TimerToggleDetector extends org.anddev.andengine.d.e.d {
	
	final Game game;
	
	TimerToggleDetector(Game game, org.anddev.andengine.opengl.c.d.b region) {
		super(400, region);
		this.game = game;
	}
	
	@Override
	public boolean a(org.anddev.andengine.f.a.a_2 teTouchClickEvent) {
		if ((!game.gameOver) && (teTouchClickEvent.f())) {
			if (game.physicsWorld != null) {
				game.spawnQueue.add(false);
			}
		}
		return true;
	}
}
