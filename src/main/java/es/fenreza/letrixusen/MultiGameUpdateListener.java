package es.fenreza.letrixusen;

final class MultiGameUpdateListener implements org.anddev.andengine.c.b.b.a_2 {
    
    /*
     * Constructor.
     */
    MultiGameUpdateListener(MultiGame game) {
        this.game = game;
    }

    /*
     * Take the next entry from the spawn queue and spawn it.
     */
    @Override
    public final void a() {
        if (game.i.a() && !game.gameOver && !game.levelFinished && !game.spawnQueue.isEmpty()) {
            // The entry taken from the queue is passed straight to spawnQueued.
            game.spawnQueued(game.spawnQueue.poll());
        }
    }
    
    final MultiGame game;
    
}
