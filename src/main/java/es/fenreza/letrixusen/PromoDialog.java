/*
 * Builds and shows a dialog from the cartelfindemo layout and stores it in game.dialog, where both
 * button listeners cancel it. The title and text come from the HEAD_PROMO and TEXT_PROMO strings,
 * and the third child is hidden. The fourth child is a nested LinearLayout holding two buttons:
 * the first goes to PromoMarketListener and the second to PromoCloseListener, and both leave the
 * match and finish the activity. The dialog cannot be cancelled, so one of those two buttons must
 * be pressed.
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

final class PromoDialog implements Runnable {
	final MultiGame game;

	PromoDialog(MultiGame game) {
		this.game = game;
	}

	public final void run() {
		// Build dialog
		ContextThemeWrapper t = new ContextThemeWrapper(this.game, R.style.MyTheme);
		AlertDialog.Builder ab = new AlertDialog.Builder(t);
		// Add Title
		LayoutInflater inflater = (LayoutInflater) this.game.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// This layout must have a LinearLayout holding two Buttons as its fourth child, or the
		// casts below throw ClassCastException.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.cartelfindemo, null);
		TextView titulo = (TextView) layout.getChildAt(0);
		titulo.setTextColor(Color.RED);
		titulo.setPadding(0, 0, 0, 3);
		titulo.setGravity(Gravity.CENTER_HORIZONTAL);
		titulo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
		titulo.setText(this.game.getResources().getString(R.string.HEAD_PROMO));
		titulo.setTypeface(GameSettings.typeface);
		// Add Text
		TextView texto = (TextView) layout.getChildAt(1);
		texto.setTextColor(Color.BLUE);
		texto.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		texto.setTypeface(GameSettings.typeface);
		texto.setPadding(0, 0, 0, 5);
		texto.setGravity(Gravity.CENTER_HORIZONTAL);
		texto.setText(this.game.getResources().getString(R.string.TEXT_PROMO));
		// Hide the unused third child
		TextView scoretitle = (TextView) layout.getChildAt(2);
		scoretitle.setVisibility(View.GONE);
		// Buttons
		LinearLayout ll = (LinearLayout) layout.getChildAt(3);
		// Add Market Button
		Button buttonM = (Button) ll.getChildAt(0);
		buttonM.setTypeface(GameSettings.typeface);
		buttonM.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		PromoMarketListener promoListenerM = new PromoMarketListener(this);
		buttonM.setOnClickListener(promoListenerM);
		// Add Close Button
		Button buttonC = (Button) ll.getChildAt(1);
		buttonC.setTypeface(GameSettings.typeface);
		buttonC.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		PromoCloseListener promoListenerC = new PromoCloseListener(this);
		buttonC.setOnClickListener(promoListenerC);
		ab.setView(layout);
		ab.setCancelable(false);
		// Overwrites whatever dialog game.dialog held before; this dialog is the one both
		// listeners will cancel.
		this.game.dialog = ab.create();
		this.game.dialog.show();
	}
}
