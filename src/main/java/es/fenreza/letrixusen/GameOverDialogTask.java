package es.fenreza.letrixusen;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import es.fenreza.letrix.tiles.GameSettings;

/**
 * Builds and shows the end-of-game dialog of Game2, so it must run on the UI thread. Its button
 * closes the game and opens the menu's end-game tab.
 */
class GameOverDialogTask implements Runnable, View.OnClickListener {

	final Game2 game;
	private final int title;

	GameOverDialogTask(Game2 game) {
		this(game, R.string.GAME_OVER);
	}

	GameOverDialogTask(Game2 game, int title) {
		this.game = game;
		this.title = title;
	}

	@Override
	public void run() {
		ContextThemeWrapper cw = new ContextThemeWrapper(game, R.style.MyTheme);
		AlertDialog.Builder builder = new AlertDialog.Builder(cw);
		LayoutInflater inflater = (LayoutInflater) game.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Child indexes follow the cartel layout: header, score text, hidden view, button.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.cartel, null);
		TextView header = (TextView) layout.getChildAt(0);
		header.setPadding(0, 10, 0, 10);
		header.setTextColor(title == R.string.GAME_OVER ? Color.RED : Color.BLUE);
		header.setGravity(Gravity.CENTER_HORIZONTAL);
		header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
		header.setText(game.getResources().getString(title));
		header.setTypeface(GameSettings.typeface);

		TextView score = (TextView) layout.getChildAt(1);
		score.setTextColor(Color.BLUE);
		score.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		score.setTypeface(GameSettings.typeface);
		score.setPadding(0, 0, 0, 10);
		score.setGravity(Gravity.CENTER_HORIZONTAL);
		score.setText(game.getResources().getString(R.string.SCORE) + ": " + String.valueOf(game.score) + "\n\n"
				+ game.getResources().getString(R.string.LONGEST_WORD) + ":\n" + game.longestWord);
		layout.getChildAt(2).setVisibility(View.GONE);

		Button ok = (Button) layout.getChildAt(3);
		ok.setTypeface(GameSettings.typeface);
		ok.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		ok.setOnClickListener(this);

		builder.setView(layout);
		// Not cancelable, so the button is the only way out.
		builder.setCancelable(false);
		game.activeDialog = builder.create();
		game.activeDialog.show();
	}

	/**
	 * The button ends the game, releases it and returns to the menu's end-game tab.
	 */
	@Override
	public void onClick(View view) {
		Game2.setGameOver(game);
		game.activeDialog.cancel();
		game.releaseResources();
		GameSettings.pendingTab = "TAB_ENDG";
		game.finish();
	}
}
