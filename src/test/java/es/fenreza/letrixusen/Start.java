/*
 * Builds the main menu activity through create, start and resume under Robolectric, then prints
 * its current tab tag and the visible texts under the main tab.
 */
package es.fenreza.letrixusen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, and prints what the main screen shows.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MarcoAct menu = Robolectric.buildActivity(MarcoAct.class).setup().get();
        System.out.println(menu.getTabHost().getCurrentTabTag());
        print(menu.findViewById(R.id.mainTab));
    }

    /**
     * Only TextViews check visibility, so a hidden TextView is skipped but the children of a
     * hidden ViewGroup are still printed.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
