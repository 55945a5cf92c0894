package es.fenreza.letrix.common;

import android.content.Context;
import android.os.AsyncTask;

/**
 * The background task the menu starts when a network is up. No result of it is read, so it asks
 * nothing of any server.
 */
public final class GetAppURLTask extends AsyncTask<Context, Void, Void> {

    public static void start(Context context) {
        new GetAppURLTask().execute(context);
    }

    @Override
    protected Void doInBackground(Context... contexts) {
        return null;
    }
}
