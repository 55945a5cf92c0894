/*
 * Builds and shows the game-over dialog from the cartel layout, filling the header with the
 * game-over text and the second view with score and longest word, hiding the third view and wiring
 * the OK button to GameOverButtonListener. The dialog is stored in game.endDialog, which that
 * button listener cancels, so run() must have stored it before the button can be pressed.
 */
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

final class GameOverDialog implements Runnable {
	
	final Game game;
	
	GameOverDialog(Game game) {
		this.game = game;
	}
		
	@Override	
	public void run() {
		
		// The wrapper applies MyTheme to the dialog, while the inflater still comes from the game
		// activity.
		ContextThemeWrapper cw = new ContextThemeWrapper( game, R.style.MyTheme );
		
		AlertDialog.Builder builder = new AlertDialog.Builder(cw);
		LayoutInflater inflater = (LayoutInflater) game
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater
				.inflate(R.layout.cartel, null);
		// Children are read by position, so the layout must keep header, score text, saved-score
		// view and button at indexes 0 to 3.
		TextView header = (TextView) layout.getChildAt(0);
		header.setPadding(0, 10, 0, 10);
		header.setTextColor(Color.RED);
		header.setGravity(Gravity.CENTER_HORIZONTAL);
		header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
		header.setText(game.getResources().getString(R.string.GAME_OVER));
		header.setTypeface(GameSettings.typeface);
		
		TextView score = (TextView) layout.getChildAt(1);
		score.setTextColor(Color.BLUE);
		score.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		score.setTypeface(GameSettings.typeface);
		score.setPadding(0, 0, 0, 10);
		score.setGravity(Gravity.CENTER_HORIZONTAL);
		// With score 120 and longestWord HOUSE, this gives the SCORE text and ": 120", a blank line,
		// then the LONGEST_WORD text with HOUSE on its own line.
		score.setText(game.getResources().getString(R.string.SCORE) 
				+ ": " + String.valueOf(game.score) + "\n\n"
				+ game.getResources().getString(R.string.LONGEST_WORD) + ":\n" + game.longestWord);

		View scoreSaved = layout.getChildAt(2);
		scoreSaved.setVisibility(View.GONE);
		
		Button ok = (Button) layout.getChildAt(3);
		ok.setTypeface(GameSettings.typeface);
		ok.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		ok.setOnClickListener(new GameOverButtonListener(this));
		
        builder.setView(layout);
        // Not cancelable, so the OK button is the only way out and its cleanup runs each time the
        // dialog closes.
        builder.setCancelable(false);
        game.endDialog = builder.create();
        game.endDialog.show();
    }
}
