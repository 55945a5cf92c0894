/*
 * TimerTask that InstructionsButtonListener schedules every second to count Game2.timeLimit down
 * while the game is neither over nor loading. It calls clockSound.e() during the final seconds and
 * passes the remaining time, as minutes:seconds, to timerText.a. When the count hits zero, it ends
 * the game and sets loading, which stops later ticks.
 */
package es.fenreza.letrixusen;

import java.util.TimerTask;

import es.fenreza.letrix.tiles.GameSettings;

final class CountdownTask extends TimerTask {
    
    CountdownTask(InstructionsButtonListener clickListener) {
        this.clickListener = clickListener;
    }
    
    /*
     * Decrement the number of seconds left and update the timer label.
     */
    @Override
    public final void run() {
        if (!clickListener.instructionsTask.game.gameOver && !clickListener.instructionsTask.game.loading) {
            clickListener.instructionsTask.game.timeLimit--;
            if (GameSettings.soundEnabled) {
                // Covers values 19 down to 0, so the clock sounds on each of the last twenty
                // ticks.
                if (clickListener.instructionsTask.game.timeLimit < 20 && 0 <= clickListener.instructionsTask.game.timeLimit) {
                    clickListener.instructionsTask.game.clockSound.e();
                }
            }
            // For example, 125 gives minutes 2 and seconds 5, shown as 2:05 through the zero
            // padding below.
            int minutes = (int) ((clickListener.instructionsTask.game.timeLimit / 60) % 60);
            int seconds = (int) (clickListener.instructionsTask.game.timeLimit % 60);
            if (seconds < 10) {
                clickListener.instructionsTask.game.timerText.a("" + minutes + ":0" + seconds);
            } else {
                clickListener.instructionsTask.game.timerText.a("" + minutes + ":" + seconds);
            }
            // Exactly zero ends the level; after that, loading makes every later tick a no-op.
            if (clickListener.instructionsTask.game.timeLimit == 0) {
                Game2.setGameOver(clickListener.instructionsTask.game);
                clickListener.instructionsTask.game.loading = true;
            }
        }
    }
        
    final InstructionsButtonListener clickListener;
    
}
