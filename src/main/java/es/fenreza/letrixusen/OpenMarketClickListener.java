package es.fenreza.letrixusen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class OpenMarketClickListener implements View.OnClickListener {
    
    /*
     * Constructor.
     */
    OpenMarketClickListener(MarcoAct activity) {
        this.activity = activity;
    }

    /*
     * Open the Android Market application listing all the games
     * of the publisher.
     */
    @Override
    public final void onClick(View v) {
        try {
            Intent intentAndroidMarket = new Intent();
            intentAndroidMarket.setAction(Intent.ACTION_VIEW);
            // Opens a publisher search through the market scheme.
            intentAndroidMarket.setData(Uri.parse("market://search?q=pub:samplestudio"));
            activity.startActivity(intentAndroidMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getResources().getText(R.string.NO_MARKET_ERROR), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Toast.makeText(activity, activity.getResources().getText(R.string.NO_MARKET_ERROR), Toast.LENGTH_SHORT).show();
        }
    }
        
    final MarcoAct activity;
    
}
