/*
 * Builds and shows the end-of-level dialog from the shared cartel layout, using the typeface from
 * GameSettings. The first child of the layout is the title, the second the score text, the third
 * is hidden, and the fourth is a button whose PlayButtonListener receives this runnable.
 * setCancelable(false) blocks the back key, so the button is the only way to close the dialog.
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

/**
 * Level-end dialog for the single-player Game. It is stored in game.endDialog.
 */
final class LevelEndDialog implements Runnable {
	final Game game;

	LevelEndDialog(Game game) {
		this.game = game;
	}

	public final void run() {
		// Build dialog
		ContextThemeWrapper t = new ContextThemeWrapper(this.game, R.style.MyTheme);
		// The builder gets the MyTheme wrapper, so the dialog frame uses that theme. The layout
		// itself comes from the activity's inflater.
		AlertDialog.Builder ab = new AlertDialog.Builder(t);
		// Add Title
		LayoutInflater inflater = (LayoutInflater) this.game.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with a null parent, so its root layout params apply only once
		// setView attaches it.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.cartel, null);
		// titulo
		TextView titulo = (TextView) layout.getChildAt(0);
		titulo.setTextColor(Color.BLUE);
		titulo.setPadding(0, 5, 0, 5);
		titulo.setGravity(Gravity.CENTER_HORIZONTAL);
		titulo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
		titulo.setText(this.game.getResources().getString(R.string.ENDED_LEVEL));
		titulo.setTypeface(GameSettings.typeface);
		// texto
		TextView texto = (TextView) layout.getChildAt(1);
		texto.setTextColor(Color.BLUE);
		texto.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		texto.setTypeface(GameSettings.typeface);
		texto.setPadding(0, 0, 0, 5);
		texto.setGravity(Gravity.CENTER_HORIZONTAL);
		// Shows the score and longestWord, with no maximum score.
		texto.setText(this.game.getResources().getString(R.string.SCORE) + ": " + String.valueOf(this.game.score) + "\n\n"
				+ this.game.getResources().getString(R.string.LONGEST_WORD) + ":\n" + this.game.longestWord);
		texto.setTypeface(GameSettings.typeface);
		// Hide the unused third child
		layout.getChildAt(2).setVisibility(View.GONE);
		// Add Close Button
		Button button = (Button) layout.getChildAt(3);
		button.setTypeface(GameSettings.typeface);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		// The listener holds this runnable, and through it the game.
		button.setOnClickListener(new PlayButtonListener(this));

		ab.setView(layout);
		ab.setCancelable(false);
		// Each run creates a new dialog and overwrites endDialog.
		this.game.endDialog = ab.create();
		this.game.endDialog.show();
	}
}
