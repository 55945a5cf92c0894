package es.fenreza.letrixusen;

/**
 * Update handler that queues the update step of the scene.
 */
final class Game2UpdateHandler implements org.anddev.andengine.c.b.a_2 {
    
    Game2UpdateHandler(Game2 game) {
        this.game = game;
    }
    
    @Override
    public final void a(float pSecondsElapsed) {
        // Does no work here; each call passes a new Game2UpdateStep to game.a.
        game.a(new Game2UpdateStep(this));
    }
    
    final Game2 game;

}
