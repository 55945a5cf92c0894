// Stand-in for the engine's layout game activity: builds the engine in onCreate, loads resources
// and the scene on the first resume, starts the engine on resume and stops it on pause/destroy.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract class LayoutGameActivity extends Activity {
    public org.anddev.andengine.c.a_2 i;
    private boolean loaded;

    /** getEngine */
    public org.anddev.andengine.c.a_2 p() {
        return i;
    }

    /** runOnUpdateThread */
    public void a(Runnable r) {
        i.runOnUpdateThread(r);
    }

    /** onLoadEngine */
    public abstract org.anddev.andengine.c.a_2 b();

    /** onLoadResources */
    public abstract void c();

    /** onLoadScene */
    public abstract org.anddev.andengine.d.c.b d();

    /** onLoadComplete */
    public abstract void a();

    /** getLayoutID */
    protected abstract int e();

    /** getRenderSurfaceViewID */
    protected abstract int f();

    /** onSetContentView */
    public void i() {
        setContentView(e());
        findViewById(f()).setOnTouchListener(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i = b();
        i();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            c();
            org.anddev.andengine.d.c.b scene = d();
            i.setScene(scene);
            a();
        }
        i.b();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (i != null) {
            i.c();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (i != null) {
            i.c();
        }
    }
}
