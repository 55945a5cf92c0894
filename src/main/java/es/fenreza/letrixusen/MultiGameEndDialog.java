/*
 * Builds and shows the multiplayer end-of-match dialog from the cartel layout and stores it in
 * game.dialog. The title is a blue win string or a red lose string, chosen by game.won. The text
 * shows both scores and the longest word, the third child is hidden, and the fourth is a button
 * handled by MultiGameEndDialogListener. The dialog cannot be cancelled, so that button, which
 * leaves the match and finishes the activity, is the only way out.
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

final class MultiGameEndDialog implements Runnable {
	final MultiGame game;

	MultiGameEndDialog(MultiGame game) {
		this.game = game;
	}

	public final void run() {
		// Build dialog
		ContextThemeWrapper t = new ContextThemeWrapper(this.game, R.style.MyTheme);
		// The builder takes the MyTheme wrapper, so the dialog frame is themed while the activity
		// keeps its own theme.
		AlertDialog.Builder ab = new AlertDialog.Builder(t);
		// Add Title
		LayoutInflater inflater = (LayoutInflater) this.game.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.cartel, null);
		TextView titulo = (TextView) layout.getChildAt(0);
		titulo.setPadding(0, 10, 0, 10);
		titulo.setGravity(Gravity.CENTER_HORIZONTAL);
		titulo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
		titulo.setTypeface(GameSettings.typeface);
		// won is read once, when the dialog is built; a later change does not update the title.
		if (this.game.won) {
			titulo.setTextColor(Color.BLUE);
			titulo.setText(this.game.getResources().getString(R.string.YOU_WIN));
		} else {
			titulo.setTextColor(Color.RED);
			titulo.setText(this.game.getResources().getString(R.string.YOU_LOSE));
		}
		// Add Text
		TextView texto = (TextView) layout.getChildAt(1);
		texto.setTextColor(Color.BLUE);
		texto.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		texto.setTypeface(GameSettings.typeface);
		texto.setPadding(0, 0, 0, 10);
		texto.setGravity(Gravity.CENTER_HORIZONTAL);
		// Score is shown against opponentScore; with score 120 and opponentScore 300 the line ends "120 /
		// 300". The longest word follows on its own line.
		texto.setText(this.game.getResources().getString(R.string.SCORE) + ": " + String.valueOf(this.game.score) + " / "
				+ String.valueOf(this.game.opponentScore) + "\n\n" + this.game.getResources().getString(R.string.LONGEST_WORD) + ":\n"
				+ this.game.longestWord);
		// Hide the unused third child
		layout.getChildAt(2).setVisibility(View.GONE);
		// Add Close Button
		Button button = (Button) layout.getChildAt(3);
		button.setTypeface(GameSettings.typeface);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		button.setOnClickListener(new MultiGameEndDialogListener(this));
		ab.setView(layout);
		ab.setCancelable(false);
		// PromoDialog also writes game.dialog, so the listeners cancel whichever of the two
		// dialogs was stored last.
		this.game.dialog = ab.create();
		this.game.dialog.show();
	}
}
