/*
 * Each call drops at most one tile taken from the spawn queue, and only while i.a() holds and the
 * level is still running.
 */
package es.fenreza.letrixusen;

final class Game2UpdateHandler2 implements org.anddev.andengine.c.b.b.a_2 {
	
	final Game2 game;

	Game2UpdateHandler2(Game2 game) {
		this.game = game;
	}
	
	@Override
	public void a() {
		if ((game.i.a()) && (!game.gameOver) && (!game.levelFinished) &&
				  (!game.spawnQueue.isEmpty())) { 
			Game2.dropNewTile(game, game.spawnQueue.poll());
		}
		
	}

}
