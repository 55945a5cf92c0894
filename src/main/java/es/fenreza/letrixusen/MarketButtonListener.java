/*
 * Handles the promo dialog's market button by ending the game like the later button, then trying
 * to open the store details page for a fixed package id. Any failure to start that activity shows
 * a long toast instead.
 */
package es.fenreza.letrixusen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;
import es.fenreza.letrix.tiles.GameSettings;

final class MarketButtonListener implements View.OnClickListener {

	final PromoDialog2 promoDialog;
	
	MarketButtonListener(PromoDialog2 dialog) {
		promoDialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		
		Game.markGameOver(promoDialog.game);
		promoDialog.game.endDialog.cancel();
		promoDialog.game.releaseResources();
		GameSettings.pendingTab = "TAB_ENDG";
		// finish() does not stop this method, so the store view is still started from the
		// finishing activity.
		promoDialog.game.finish();
		try {
		    Intent intent = new Intent();   
		    intent.setAction(Intent.ACTION_VIEW);
		    final String pack = "es.fenreza.letrixusenpro";
		    intent.setData(Uri.parse("market://details?id="
					+ pack));
			// ActivityNotFoundException, raised when nothing handles the market URI, and any other
			// exception both show the same message.
			promoDialog.game.startActivity(intent);    
		} catch (ActivityNotFoundException ac) {
			Toast.makeText(promoDialog.game.getApplicationContext(), 
					 promoDialog.game.getResources().getText(R.string.NO_MARKET_ERROR), 
					 Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(promoDialog.game.getApplicationContext(), 
					 promoDialog.game.getResources().getText(R.string.NO_MARKET_ERROR), 
					 Toast.LENGTH_LONG).show();
		}	
	}
}
