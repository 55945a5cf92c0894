package es.fenreza.letrixusen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import es.fenreza.letrix.common.GameParent;
import es.fenreza.letrix.common.LetterTile;
import es.fenreza.letrix.common.SoundHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests do as a player: let time pass, touch the game screen, read and press dialogs. */
final class Play {

    private Play() {
    }

    /** Lets the engine and the UI run for the given time on the main looper. */
    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Touches the game screen at camera coordinates (480x800). */
    static void touch(GameParent game, float x, float y) {
        View view = game.findViewById(R.id.gamelayout_rendersurfaceview);
        float vx = view.getWidth() == 0 ? x : x * view.getWidth() / 480;
        float vy = view.getHeight() == 0 ? y : y * view.getHeight() / 800;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, vx, vy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, vx, vy, 0));
    }

    static void touch(GameParent game, LetterTile tile) {
        touch(game, tile.c_() + 32, tile.d_() + 32);
    }

    /** Touches the tiles in turn; returns their letters. */
    static String type(GameParent game, List<LetterTile> tiles) {
        String letters = "";
        for (LetterTile tile : tiles) {
            touch(game, tile);
            letters += tile.getLetter();
        }
        return letters;
    }

    /** Touches a button of the bottom row at its left edge x. */
    static void button(GameParent game, float x) {
        touch(game, x + 32, 712);
    }

    /** Finds tiles on the board that spell a word of the dictionary, or not, three letters long. */
    static List<LetterTile> spell(List<LetterTile> board, SoundHelper dictionary, boolean word) {
        List<LetterTile> tiles = new ArrayList<LetterTile>(board);
        for (LetterTile a : tiles) {
            for (LetterTile b : tiles) {
                for (LetterTile c : tiles) {
                    if (a != b && b != c && a != c && dictionary.isValidWord("" + a.getLetter() + b.getLetter() + c.getLetter()) == word) {
                        List<LetterTile> found = new ArrayList<LetterTile>();
                        found.add(a);
                        found.add(b);
                        found.add(c);
                        return found;
                    }
                }
            }
        }
        throw new AssertionError("no such letters on the board");
    }

    /** The game's saved settings and records. */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LETRIX_PREFS", Context.MODE_PRIVATE);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the dialog's views, in order. */
    static String texts(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            if (((TextView) view).getText().length() > 0) {
                all.append(((TextView) view).getText()).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /** Presses a button of an alert dialog (AlertDialog.BUTTON_POSITIVE...). */
    static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        wait(0);
    }

    /** Presses the dialog's button with that text. */
    static void press(Dialog dialog, String text) {
        Button button = button(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no button " + text + " in " + texts(dialog));
        }
        button.performClick();
        wait(0);
    }

    /** The visible button with that text under the view. */
    static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText()) && view.getVisibility() == View.VISIBLE) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
