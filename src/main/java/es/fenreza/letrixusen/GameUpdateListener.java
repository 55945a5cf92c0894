package es.fenreza.letrixusen;

final class GameUpdateListener implements org.anddev.andengine.c.b.b.a_2 {
    
    /*
     * Constructor.
     */
    GameUpdateListener(Game game) {
        this.game = game;
    }
    
    /*
     * Take the next entry from the spawn queue and spawn it.
     */
    @Override
    public final void a() {
        // Every guard must hold; after game over or level finish the queue is left untouched and
        // nothing spawns.
        if (game.i.a() && !game.gameOver && !game.levelFinished && !game.spawnQueue.isEmpty()){
            game.spawnQueue.poll();
            Game.spawnRandomBlock(game);
        }
    }
    
    final Game game;

}
