package es.fenreza.letrixusen;

import java.util.TimerTask;

final class LevelTimerTask extends TimerTask {
	final MultiGame game;

	LevelTimerTask(MultiGame game) {
		this.game = game;
	}

	public final void run() {
		// Each tick lowers the timer by one, unless the game is over or paused.
		if ((!this.game.gameOver) && (!this.game.paused)) {
			this.game.timer -= 1L;
			if ((this.game.timer == 0L) && (!this.game.gameOver) && (!this.game.levelFinished)) {
				// At zero the level goes up by one and the timer restarts at 30 ticks; level 2
				// becomes 3.
				this.game.timer = MultiGameServer.LEVEL_SECONDS;
				this.game.level += 1;
				this.game.messageTask = new ReadyMessageTask(this.game, (byte) 0).execute(new String[] { "Level up...!" });
				this.game.startNextLevel();
			}
		}
	}
}
