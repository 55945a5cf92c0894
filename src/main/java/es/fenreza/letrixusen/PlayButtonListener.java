/*
 * Starts the next level from the level-end dialog: closes it, starts the level, restarts the
 * timers and registers timer, speed timer and game handler through i.a(). It then updates the
 * level label and, unless the level is already finished, shows the level name through a
 * WordCheckTask.
 */
package es.fenreza.letrixusen;

import android.view.View;

final class PlayButtonListener implements View.OnClickListener {
	
	final LevelEndDialog owner;
	
	PlayButtonListener(LevelEndDialog dialog) {
		owner = dialog;
	}
	
	@Override
	public void onClick(View view) {
		Game.traceEvent();
		
		owner.game.endDialog.cancel();
		owner.game.startLevel();

		// The speed timer takes the current spawn interval before a() is called on it.
		owner.game.speedTimer.b(owner.game.spawnInterval);
		owner.game.speedTimer.a();   
		
		owner.game.timer.a();
		owner.game.i.a(owner.game.timer);
		owner.game.i.a(owner.game.speedTimer);
		owner.game.i.a(owner.game.gameHandler);
		
		owner.game.levelLabel.a(owner.game.getResources().getString(R.string.LEVEL) + " "
				+ owner.game.level);
		if( !owner.game.levelFinished )  {
			owner.game.readyTask = new WordCheckTask(owner.game)
				.execute(new String[] { owner.game.getResources().getString(R.string.LEVEL) + " " 
						+ owner.game.level });	
		}	
	}

}
