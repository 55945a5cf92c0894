/*
 * Robolectric tests of the MarcoAct menu, whose screens are tabs of a TabHost named by tags such
 * as TAB_MAIN and TAB_MENU. Each test builds a fresh menu, clicks its text views, then checks the
 * current tab, the dialogs and toasts shown, the intents started and the values left in AppValues
 * and the shared preferences. Helpers read the latest started intent, make every intent fail to
 * resolve, and fake the Wi-Fi state, which lets the success and failure branches of each link be
 * tested in turn.
 */
package es.fenreza.letrixusen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import es.fenreza.letrix.values.AppValues;

/** The menu activity, built and started as the start command starts it. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private ActivityController<MarcoAct> controller;
    private MarcoAct menu;

    @Before
    public void open() {
        // A leftover pendingTab would make the new menu open on that tab instead of TAB_MAIN; the
        // end-tab test sets it on purpose.
        AppValues.pendingTab = null;
        // The controller is kept so that tests can pause and resume the same activity.
        controller = Robolectric.buildActivity(MarcoAct.class).setup();
        menu = controller.get();
    }

    private void click(int id) {
        menu.findViewById(id).performClick();
        Play.wait(0);
    }

    private String tab() {
        return menu.getTabHost().getCurrentTabTag();
    }

    private String text(int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, also of those with a view of their own. */
    private static String toast() {
        // Some toasts carry a custom view; their text is taken from that view or, for a ViewGroup,
        // from its first child, and plain toasts fall back to ShadowToast's text.
        View view = ShadowToast.getLatestToast().getView();
        if (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private Intent started() {
        // Each call consumes the next started intent, so a test reads them in the order they were
        // started.
        return shadowOf(menu).getNextStartedActivity();
    }

    private static void nothingHandlesIntents() {
        // From here on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which drives the "no app" branches.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    private void wifi(boolean connected) {
        WifiManager wifi = (WifiManager) menu.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(connected);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // A network id of -1 is how WifiInfo reports no current connection.
        shadowOf(info).setNetworkId(connected ? 1 : -1);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void opensOnTheMainTabWithTheSavedSoundSettings() {
        assertEquals("TAB_MAIN", tab());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.imgMusic).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.imgSound).getVisibility());

        // Saving music as off and building a new menu shows its image hidden and copies the
        // setting into AppValues.musicEnabled.
        Play.prefs().edit().putBoolean("prop_musica", false).commit();
        menu = Robolectric.buildActivity(MarcoAct.class).setup().get();
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.imgMusic).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.imgSound).getVisibility());
        assertFalse(AppValues.musicEnabled);
    }

    @Test
    public void musicAndSoundToggleAndAreSaved() {
        // One click turns music off; two clicks on sound turn it off and back on, and both results
        // reach the preferences.
        click(R.id.txtMusic);
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.imgMusic).getVisibility());
        assertFalse(Play.prefs().getBoolean("prop_musica", true));
        click(R.id.txtSound);
        click(R.id.txtSound);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.imgSound).getVisibility());
        assertTrue(Play.prefs().getBoolean("prop_sonido", false));

        // A freshly built menu reads back the saved values rather than the defaults.
        menu = Robolectric.buildActivity(MarcoAct.class).setup().get();
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.imgMusic).getVisibility());
        assertTrue(AppValues.soundEnabled);
    }

    @Test
    public void tutorialsOpenTheirTabs() {
        click(R.id.txtComoJugar);
        assertEquals("TAB_TUTO", tab());
        // The multiplayer instructions link lives on TAB_MENU_MP, so that tab is selected first.
        menu.getTabHost().setCurrentTabByTag("TAB_MENU_MP");
        click(R.id.txtMPInstrucciones);
        assertEquals("TAB_TUTO_MP", tab());
    }

    @Test
    public void shareOpensAChooserOrSaysThatNoAppCanShare() {
        click(R.id.txtCompartir);
        assertEquals("TAB_RECO", tab());
        Dialog share = Play.dialog();
        assertTrue(Play.texts(share).contains("Tell your friends about this game."));
        // The positive button starts a chooser that wraps a plain-text ACTION_SEND and returns the
        // menu to TAB_MAIN.
        Play.press(share, AlertDialog.BUTTON_POSITIVE);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Letters 1.0: a word game", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("TAB_MAIN", tab());

        click(R.id.txtCompartir);
        Play.press(Play.dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("TAB_MAIN", tab());

        // When nothing can share, a second dialog appears while the menu still shows TAB_RECO, and
        // its OK goes back to TAB_MAIN.
        nothingHandlesIntents();
        click(R.id.txtCompartir);
        Play.press(Play.dialog(), AlertDialog.BUTTON_POSITIVE);
        Dialog noApp = Play.dialog();
        assertTrue(Play.texts(noApp).contains("No app can share this."));
        assertEquals("TAB_RECO", tab());
        Play.press(noApp, AlertDialog.BUTTON_POSITIVE);
        assertEquals("TAB_MAIN", tab());
    }

    @Test
    public void contactOpensTheMailAppOrSaysThereIsNone() {
        click(R.id.txtContacto);
        assertEquals("TAB_CONT", tab());
        Play.press(Play.dialog(), AlertDialog.BUTTON_POSITIVE);
        Intent mail = started();
        // message/rfc822 is the type that asks for a mail app.
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Letters 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("TAB_MAIN", tab());

        click(R.id.txtContacto);
        Play.press(Play.dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("TAB_MAIN", tab());

        nothingHandlesIntents();
        click(R.id.txtContacto);
        Play.press(Play.dialog(), AlertDialog.BUTTON_POSITIVE);
        Dialog noMail = Play.dialog();
        assertTrue(Play.texts(noMail).contains("No mail app found."));
        Play.press(noMail, AlertDialog.BUTTON_POSITIVE);
        assertEquals("TAB_MAIN", tab());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLinksOrSaysThereIsNoStore() {
        click(R.id.txtAbout);
        Dialog about = Play.dialog();
        assertTrue(Play.texts(about).contains("Version 1.0"));
        // The about dialog has three buttons: "My apps" opens the store search, the unlabelled one
        // opens the social page, and OK closes the dialog.
        Play.press(about, "My apps");
        assertEquals("market://search?q=pub:samplestudio", started().getDataString());
        Play.press(about, "");
        Intent twitter = started();
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        assertEquals("https://social.example/samplestudio", twitter.getDataString());

        nothingHandlesIntents();
        // With no app able to open the link, the unlabelled button shows a toast instead of
        // starting anything.
        Play.press(about, "");
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
        Play.press(about, "OK");
        assertFalse(about.isShowing());
    }

    @Test
    public void backOnTheMainTabAsksBeforeLeaving() {
        // The exit dialog's negative button keeps the menu open; only the positive one finishes
        // it.
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Play.press(Play.dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Play.press(Play.dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void gameMenuStartsDerriboAndTheTwoPlayerRoles() {
        click(R.id.txtJugar);
        assertEquals("TAB_MENU", tab());
        // Modes outside this version only show a toast; the upgrade link opens the store page of
        // the full version.
        click(R.id.txtKillerFacil);
        assertEquals("Available in the full version", toast());
        click(R.id.txtUpgrade);
        assertEquals("market://details?id=es.fenreza.letrixusenpro", started().getDataString());

        // Each Derribo entry starts Game2 after setting gameMode 2, difficulty 0 or 1 and game
        // type 4 or 5.
        click(R.id.txtDerriboFacil);
        assertEquals(Game2.class.getName(), started().getComponent().getClassName());
        assertEquals(2, AppValues.gameMode);
        assertEquals(0, AppValues.difficulty);
        assertEquals(4, AppValues.gameType);
        click(R.id.txtDerriboDificil);
        // The started intent is used to build the game, to check that the hard difficulty reaches
        // the activity and its instructions.
        Game2 derribo = Robolectric.buildActivity(Game2.class, started()).setup().get();
        assertEquals(1, derribo.difficulty);
        assertTrue(Play.texts(Play.dialog()).startsWith("Derribo hard\n"));
        assertEquals(5, AppValues.gameType);

        click(R.id.txtMultiGame);
        assertEquals("TAB_MENU_MP", tab());
        // Starting a server needs a Wi-Fi connection; without one only a toast appears.
        wifi(false);
        click(R.id.txtStartServer);
        assertEquals("Connect to a Wi-Fi network first", toast());
        wifi(true);
        click(R.id.txtStartServer);
        // Both roles start the same multiplayer activity, told apart by the TIPO_MG extra.
        assertEquals("SERVER", started().getStringExtra("TIPO_MG"));
        click(R.id.txtStartClient);
        assertEquals("CLIENT", started().getStringExtra("TIPO_MG"));

        nothingHandlesIntents();
        menu.getTabHost().setCurrentTabByTag("TAB_MENU");
        click(R.id.txtUpgrade);
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void levelSelectorOpensTheReachedLevels() {
        // The reached level is stored per mode; 3 saved for Tour hard unlocks levels 1 to 3 of its
        // selector.
        Play.prefs().edit().putInt("prop_max_nivel_2", 3).commit();
        click(R.id.txtJugar);
        click(R.id.txtTourDificil);
        assertEquals("TAB_LVLS", tab());
        assertEquals("Tour hard - Choose a level", text(R.id.headerSelector));
        assertEquals(3, AppValues.maxLevel);

        // Level 4 is past the reached level and only shows a toast; level 3 starts Game with the
        // level in NIVEL_SELECCIONADO.
        Play.button(menu.getWindow().getDecorView(), "4").performClick();
        assertEquals("Level still locked", toast());
        Play.button(menu.getWindow().getDecorView(), "3").performClick();
        Intent game = started();
        assertEquals(Game.class.getName(), game.getComponent().getClassName());
        assertEquals(3, game.getIntExtra("NIVEL_SELECCIONADO", 0));
        assertEquals(1, AppValues.difficulty);
        assertEquals(1, AppValues.gameType);
    }

    @Test
    @Config(qualifiers = "w320dp-h533dp-hdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void levelNumbersFitOnOneLineOfTheirButtons() {
        click(R.id.txtJugar);
        click(R.id.txtTourFacil);
        Play.wait(100);
        for (int level = 1; level <= 16; level++) {
            Button button = Play.button(menu.getWindow().getDecorView(), "" + level);
            assertEquals(80, button.getWidth());
            assertEquals("level " + level, 1, button.getLineCount());
        }
    }

    @Test
    public void endTabShowsTheLastGameAgainstTheBest() {
        AppValues.gameType = 1;
        AppValues.lastScore = 120;
        AppValues.bestScore = 100;
        AppValues.lastWord = "HOUSE";
        AppValues.bestWord = "HOUSES";
        AppValues.pendingTab = "TAB_ENDG";
        // Pausing and resuming the same activity makes the menu act on pendingTab and open the
        // end-of-game tab.
        controller.pause().resume();
        assertEquals("TAB_ENDG", tab());
        // A last score of 120 against a best of 100 shows the cup and the new-record text.
        assertEquals("GAME OVER\nTour hard", text(R.id.txtTitleGameOver));
        assertEquals("120", text(R.id.txtActualScore));
        assertEquals("100", text(R.id.txtBestScore));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.cup).getVisibility());
        assertEquals("New high score!", text(R.id.txtImproveOrNot));
        assertEquals("Longest word in this game: HOUSE", text(R.id.txtBestWordInGame));
        assertEquals("Longest word: HOUSES", text(R.id.txtBestWordEver));
        click(R.id.btnUpload);
        assertEquals("TAB_MENU", tab());

        // A score equal to the best, 100 against 100, does not count as beaten: the cup is hidden.
        AppValues.lastScore = 100;
        AppValues.pendingTab = "TAB_ENDG";
        controller.pause().resume();
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.cup).getVisibility());
        assertEquals("High score not beaten", text(R.id.txtImproveOrNot));
        click(R.id.btnCancel);
        assertEquals("TAB_MENU", tab());
    }

    @Test
    public void backGoesFromEachTabToItsParent() {
        // Each pair is a tab and the tab that back should lead to from it.
        String[][] parents = { { "TAB_LVLS", "TAB_MENU" }, { "TAB_MENU", "TAB_MAIN" }, { "TAB_ENDG", "TAB_MENU" },
                { "TAB_TUTO", "TAB_MAIN" }, { "TAB_RECO", "TAB_MAIN" }, { "TAB_CONT", "TAB_MAIN" },
                { "TAB_MENU_MP", "TAB_MENU" }, { "TAB_TUTO_MP", "TAB_MENU_MP" } };
        for (String[] tab : parents) {
            menu.getTabHost().setCurrentTabByTag(tab[0]);
            // onKeyDown returns true when the menu handles back itself instead of leaving the
            // activity.
            assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertEquals(tab[1], tab());
        }
    }
}
