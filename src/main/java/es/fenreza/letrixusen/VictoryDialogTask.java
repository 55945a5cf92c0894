package es.fenreza.letrixusen;

/**
 * The end-of-game dialog of Game2 when every level is done: YOU_WIN instead of GAME_OVER.
 */
final class VictoryDialogTask extends GameOverDialogTask {

	VictoryDialogTask(Game2 game) {
		super(game, R.string.YOU_WIN);
	}
}
