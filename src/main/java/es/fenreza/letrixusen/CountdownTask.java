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
        // While the game is over or the level has ended, ticks are skipped but the timer keeps
        // firing.
        if (!clickListener.instructionsTask.game.gameOver && !clickListener.instructionsTask.game.levelEnded) {
            clickListener.instructionsTask.game.secondsLeft--;
            if (GameSettings.soundEnabled) {
                // The tick sound plays only for counts 19 down to 0.
                if (clickListener.instructionsTask.game.secondsLeft < 20 && 0 <= clickListener.instructionsTask.game.secondsLeft) {
                    clickListener.instructionsTask.game.tickSound.e();
                }
            }
            int minutes = (int) ((clickListener.instructionsTask.game.secondsLeft / 60) % 60);
            int seconds = (int) (clickListener.instructionsTask.game.secondsLeft % 60);
            // Pads seconds to two digits: 125 seconds gives 2 and 5, shown as "2:05".
            if (seconds < 10) {
                clickListener.instructionsTask.game.timerLabel.a("" + minutes + ":0" + seconds);
            } else {
                clickListener.instructionsTask.game.timerLabel.a("" + minutes + ":" + seconds);
            }
            // Exactly zero ends the level; after that, levelEnded makes every later tick a no-op.
            if (clickListener.instructionsTask.game.secondsLeft == 0) {
                clickListener.instructionsTask.game.stopUpdates();
                clickListener.instructionsTask.game.levelEnded = true;
            }
        }
    }
        
    final InstructionsButtonListener clickListener;
    
}
