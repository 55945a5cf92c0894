/*
 * Opens the publisher's social page with an ACTION_VIEW intent when its view is clicked. The menu
 * activity it is given both starts that intent and shows the no-market message as a short toast if
 * starting it throws.
 */
package es.fenreza.letrixusen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class TwitterClickListener implements View.OnClickListener {
    
    /*
     * Constructor.
     */
    TwitterClickListener(MarcoAct activity) {
        this.activity = activity;
    }

    /*
     * Open the publisher's social page.
     */
    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/samplestudio"));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app can open the link.
            Toast.makeText(activity, activity.getResources().getText(R.string.NO_MARKET_ERROR), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Toast.makeText(activity, activity.getResources().getText(R.string.NO_MARKET_ERROR), Toast.LENGTH_SHORT).show();
        }
    }
        
    final MarcoAct activity;
    
}
