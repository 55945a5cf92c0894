/*
 * Builds and shows the promo dialog from the cartelfindemo layout: a header and text from string
 * resources, a hidden third view, and a row of two buttons wired to MarketButtonListener and
 * LaterButtonListener. The dialog goes into game.endDialog, which both button listeners cancel
 * before finishing the game, so it must be stored before either button is pressed.
 */
package es.fenreza.letrixusen;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import es.fenreza.letrix.tiles.GameSettings;

final class PromoDialog2 implements Runnable {
	
	final Game game;
	
	PromoDialog2(Game game) {
		this.game = game;
	}
		
	@Override	
	public void run() {
		
		ContextThemeWrapper cw = new ContextThemeWrapper( game, R.style.MyTheme );
		
		AlertDialog.Builder builder = new AlertDialog.Builder(cw);
		LayoutInflater inflater = (LayoutInflater) game.getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.cartelfindemo, 
					null);
		// Children are read by position, so the layout must keep header, text, score view and
		// button row at indexes 0 to 3, with the market button first in that row.
		TextView header = (TextView) layout.getChildAt(0);
		header.setTextColor(Color.RED);		
		header.setPadding(0, 0, 0, 3);
		header.setGravity(Gravity.CENTER_HORIZONTAL);
		header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
		header.setText(game.getResources().getString(R.string.HEAD_PROMO));
		header.setTypeface(GameSettings.typeface);
			
		TextView text = (TextView) layout.getChildAt(1);
		text.setTextColor(Color.BLUE);	
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		text.setTypeface(GameSettings.typeface);
		text.setPadding(0, 0, 0, 5);
		text.setGravity(Gravity.CENTER_HORIZONTAL);
		text.setText(game.getResources().getString(R.string.TEXT_PROMO));	
		
		TextView score = (TextView) layout.getChildAt(2);
		// The score view is hidden, so only the header, the text and the two buttons show.
		score.setVisibility(TextView.GONE);
		
		LinearLayout buttonRow = (LinearLayout) layout.getChildAt(3);
		
		Button market = (Button) buttonRow.getChildAt(0);
		market.setTypeface(GameSettings.typeface);
		market.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		market.setOnClickListener(new MarketButtonListener(this));

		Button later = (Button) buttonRow.getChildAt(1);
		later.setTypeface(GameSettings.typeface);
		later.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		later.setOnClickListener(new LaterButtonListener(this));
		
		builder.setView(layout);
        // Not cancelable, so only the two buttons close it, and both cancel it through
        // game.endDialog.
        builder.setCancelable(false);
        game.endDialog = builder.create();
        game.endDialog.show();
    }
}
