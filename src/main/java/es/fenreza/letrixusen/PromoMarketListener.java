/*
 * Market button of PromoDialog. It closes the dialog, leaves the match and finishes the activity,
 * then asks the system to view a market listing.
 */
package es.fenreza.letrixusen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;
import es.fenreza.letrix.tiles.GameSettings;

final class PromoMarketListener implements View.OnClickListener {
	final PromoDialog owner;

	PromoMarketListener(PromoDialog owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		this.owner.game.dialog.cancel();
		MultiGame.leaveMatch(this.owner.game);
		GameSettings.pendingTab = "TAB_MENU_MP";
		// finish only schedules the end of the activity, so the game can still start the intent
		// afterwards.
		owner.game.finish();
		try {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=es.fenreza.letrixusenpro"));
			this.owner.game.startActivity(i);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this.owner.game.getApplicationContext(), this.owner.game.getResources().getText(R.string.NO_MARKET_ERROR),
					Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(this.owner.game.getApplicationContext(), this.owner.game.getResources().getText(R.string.NO_MARKET_ERROR),
					Toast.LENGTH_LONG).show();
		}
	}
}
