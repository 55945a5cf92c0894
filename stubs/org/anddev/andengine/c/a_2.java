// Stand-in for the engine: renders nothing; ticks every 33 ms on the main looper while running
// (queued runnables, update handlers, then the scene) and maps touches onto a 480x800 camera.
package org.anddev.andengine.c;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.a.a.MusicManager;
import org.anddev.andengine.a.b.SoundManager;
import org.anddev.andengine.opengl.b.FontManager;
import org.anddev.andengine.opengl.c.TextureManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 implements View.OnTouchListener {
    private static final long TICK_MS = 33;
    private static final float CAMERA_WIDTH = 480;
    private static final float CAMERA_HEIGHT = 800;

    private final Handler handler;
    private final Runnable tick = this::tick;
    private final List<org.anddev.andengine.c.b.a_2> updateHandlers = new CopyOnWriteArrayList<>();
    private final List<Runnable> pending = new ArrayList<>();
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager();
    private final TextureManager textureManager = new TextureManager();
    private final FontManager fontManager = new FontManager();
    private volatile boolean running;
    private volatile org.anddev.andengine.d.c.b scene;
    private long lastTick;

    /**
     * The options argument is ignored here, whereas AndEngine's engine builds its camera and
     * settings from it; this stub always maps touches onto a fixed 480x800 view.
     */
    public a_2(org.anddev.andengine.c.c.a_2 options) {
        this.handler = new Handler(Looper.getMainLooper());
    }

    /** isRunning */
    public boolean a() {
        return running;
    }

    /** start */
    public void b() {
        if (!running) {
            running = true;
            lastTick = SystemClock.uptimeMillis();
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, TICK_MS);
        }
    }

    /** stop */
    public void c() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** getScene */
    public org.anddev.andengine.d.c.b d() {
        return scene;
    }

    public void setScene(org.anddev.andengine.d.c.b scene) {
        this.scene = scene;
    }

    /** getSoundManager */
    public SoundManager f() {
        return soundManager;
    }

    /** getMusicManager */
    public MusicManager g() {
        return musicManager;
    }

    /** getTextureManager */
    public TextureManager h() {
        return textureManager;
    }

    /** getFontManager */
    public FontManager i() {
        return fontManager;
    }

    /** clearUpdateHandlers */
    public void j() {
        updateHandlers.clear();
    }

    /** registerUpdateHandler */
    public void a(org.anddev.andengine.c.b.a_2 updateHandler) {
        updateHandlers.add(updateHandler);
    }

    /** unregisterUpdateHandler */
    public void b(org.anddev.andengine.c.b.a_2 updateHandler) {
        updateHandlers.remove(updateHandler);
    }

    /** Queues a runnable for the next tick. */
    public void runOnUpdateThread(Runnable runnable) {
        synchronized (pending) {
            pending.add(runnable);
        }
    }

    /**
     * Ticks run on the main looper every 33 ms, so Robolectric's looper time drives them, whereas
     * AndEngine runs its updates on a separate update thread.
     */
    private void tick() {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        float dt = (now - lastTick) / 1000f;
        lastTick = now;
        try {
            List<Runnable> due;
            synchronized (pending) {
                due = new ArrayList<>(pending);
                pending.clear();
            }
            for (Runnable r : due) {
                r.run();
            }
            for (org.anddev.andengine.c.b.a_2 h : updateHandlers) {
                h.a(dt);
            }
            org.anddev.andengine.d.c.b s = scene;
            if (s != null) {
                s.update(dt);
            }
        } finally {
            handler.removeCallbacks(tick);
            if (running) {
                handler.postDelayed(tick, TICK_MS);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        org.anddev.andengine.d.c.b s = scene;
        if (!running || s == null) {
            return true;
        }
        float x = v.getWidth() == 0 ? e.getX() : e.getX() * CAMERA_WIDTH / v.getWidth();
        float y = v.getHeight() == 0 ? e.getY() : e.getY() * CAMERA_HEIGHT / v.getHeight();
        s.onTouch(new org.anddev.andengine.f.a.a_2(x, y, e.getActionMasked()));
        return true;
    }
}
