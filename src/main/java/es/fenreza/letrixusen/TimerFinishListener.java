/*
 * Each call queues one false entry on the game's spawn queue.
 */
package es.fenreza.letrixusen;

final class TimerFinishListener implements org.anddev.andengine.c.b.b.a_2 {
	
	final Game game;
	
	TimerFinishListener(Game game) {
		this.game = game; 
	}
	
	@Override
	public void a() {
		game.spawnQueue.add(false);
	}
}
