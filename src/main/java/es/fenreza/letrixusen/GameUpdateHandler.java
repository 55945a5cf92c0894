/*
 * On each update tick it hands game.a() a fresh RoundUpdateRunnable built around this handler.
 */
package es.fenreza.letrixusen;

final class GameUpdateHandler implements org.anddev.andengine.c.b.a_2 {
	
	final Game game;
	
	GameUpdateHandler(Game game) {
		this.game = game;
	}
	
	@Override
	public void a(float pSecondsElapsed) {
		game.a(new RoundUpdateRunnable(this));
	}
}
