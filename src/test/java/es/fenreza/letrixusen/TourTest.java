/*
 * Robolectric tests that play the falling-letters mode as a player would. Each test starts a Game
 * activity with a level extra, advances main-looper time with Play.wait, and touches tiles and the
 * bottom-row buttons. It then checks labels, the tile lists, toasts, dialogs, saved preferences
 * and the static GameSettings. The settings live in static fields, so @Before resets them before
 * every test, and every Game that is started is recorded so that @After can cancel its ready
 * message.
 */
package es.fenreza.letrixusen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import es.fenreza.letrix.common.LetterTile;
import es.fenreza.letrix.tiles.GameSettings;
import es.fenreza.letrix.tiles.LetterTiles;

/** Tour: the falling-letters mode, started as the level selector starts it. */
@RunWith(RobolectricTestRunner.class)
public class TourTest {

    /**
     * Left edges of the bottom-row buttons in 480x800 camera units; Play.button touches 32 px to
     * the right at y 712, so SUBMIT hits (247, 712).
     */
    private static final float SUBMIT = 215;
    private static final float PLUS = 400;
    private static final float CLEAR = 30;

    @Before
    public void tourEasy() {
        GameSettings.gameMode = 0;
        GameSettings.difficulty = 0;
        GameSettings.gameType = 0;
        GameSettings.maxLevel = 1;
        GameSettings.bestWord = "";
        GameSettings.soundEnabled = true;
        GameSettings.musicEnabled = true;
    }

    /**
     * Every Game a test starts, kept so that endMessages reaches the ready task of each, including
     * tests that start more than one.
     */
    private final List<Game> games = new ArrayList<Game>();

    private Game start(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Game.class).putExtra("NIVEL_SELECCIONADO", level);
        games.add(Robolectric.buildActivity(Game.class, intent).setup().get());
        return games.get(games.size() - 1);
    }

    /** Ends the ready messages still up, so that the next test's message is not queued behind them. */
    @After
    public void endMessages() {
        for (Game game : games) {
            game.readyTask.cancel(true);
        }
    }

    /** Drops more tiles with the plus button and lets them come to rest. */
    private static void fill(Game game, int tiles) {
        for (int i = 0; i < tiles; i++) {
            Play.button(game, PLUS);
        }
        Play.wait(9000);
    }


    @Test
    public void levelStartsAndTilesFallIntoColumns() throws Exception {
        Game game = start(3);
        assertEquals("LEVEL 3", game.levelLabel.getText());
        assertEquals("# 8", game.roundLabel.getText());
        assertEquals("0", game.scoreLabel.getText());
        // Waits in real time, not looper time, for the ready label to show, up to 300 × 50 ms = 15
        // s.
        for (int i = 0; i < 300 && !game.readyLabel.isVisible(); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(500);
        assertEquals("READY", game.readyLabel.getText());
        assertTrue("the ready message stays up", game.readyLabel.isVisible());
        // get() blocks until the ready task ends; only then is the label blanked to a single space
        // and hidden.
        game.readyTask.get();
        assertEquals(" ", game.readyLabel.getText());
        assertFalse(game.readyLabel.isVisible());

        // Level 3 queues four tiles; the speed timer adds one at 4.2 s.
        Play.wait(8000);
        assertEquals(5, game.activeBlocks.size());
        for (LetterTile tile : game.activeBlocks) {
            // Tiles land only in columns 2 to 6, and x follows 69 + 68 × (column − 2), so column 2
            // sits at 69 and column 6 at 341.
            assertTrue(tile.getColumn() >= 2 && tile.getColumn() <= 6);
            assertEquals(69 + 68 * (tile.getColumn() - 2), tile.c_(), 0.01);
            // Counts the tiles lower in the same column (larger y). Each one lifts this tile by
            // 64, so a tile resting on one other sits at 436 − 64 = 372, within 2.5 px.
            int below = 0;
            for (LetterTile other : game.activeBlocks) {
                if (other.getColumn() == tile.getColumn() && other.d_() > tile.d_()) {
                    below++;
                }
            }
            assertEquals(436 - 64 * below, tile.d_(), 2.5);
        }
        Play.button(game, PLUS);
        Play.wait(300);
        assertEquals(6, game.activeBlocks.size());
    }

    @Test
    public void musicFollowsTheMusicSettingAndNotTheSoundOne() {
        // With sound off the music still plays; with music off bgMusic stays null, so only the
        // music switch decides.
        GameSettings.soundEnabled = false;
        assertTrue(start(1).bgMusic.e());
        GameSettings.soundEnabled = true;
        GameSettings.musicEnabled = false;
        assertNull(start(1).bgMusic);
    }

    @Test
    public void touchingTilesSpellsAndClearEmpties() {
        Game game = start(1);
        Play.wait(6000);
        LetterTile first = game.activeBlocks.get(0);
        LetterTile second = game.activeBlocks.get(1);
        Play.touch(game, first);
        Play.touch(game, second);
        assertEquals("" + first.getLetter() + second.getLetter(), game.typedText);
        assertEquals(game.typedText, game.inputText.getText());
        // A selected tile shows tile frame 1 and goes back to frame 0 when the selection is
        // cleared.
        assertTrue(first.isSelected());
        assertEquals(1, first.getCurrentTileIndex());

        // Touching the last selected tile again takes its letter off the end of the typed text and
        // deselects it.
        Play.touch(game, second);
        assertEquals("" + first.getLetter(), game.typedText);
        assertFalse(second.isSelected());

        // Reselecting the second tile first checks that CLEAR empties a selection of two, not just
        // one.
        Play.touch(game, second);
        Play.button(game, CLEAR);
        assertEquals("", game.typedText);
        assertEquals("", game.inputText.getText());
        assertFalse(first.isSelected());
        assertEquals(0, first.getCurrentTileIndex());
        assertTrue(game.selectedBlocks.isEmpty());
    }

    @Test
    public void submitChecksTheWordAndScoresIt() {
        Game game = start(1);
        // Twenty extra tiles give enough letters for Play.spell to find both a three-letter word
        // and a three-letter non-word.
        fill(game, 20);
        Play.button(game, SUBMIT);
        // Submitting with nothing typed is ignored silently: no toast at all.
        assertNull(ShadowToast.getLatestToast());

        Play.touch(game, game.activeBlocks.get(0));
        Play.touch(game, game.activeBlocks.get(1));
        Play.button(game, SUBMIT);
        assertEquals("Word too short", ShadowToast.getTextOfLatestToast());
        Play.button(game, CLEAR);

        // Play.spell returns three distinct tiles, in board order, whose letters fail the
        // dictionary check.
        String nonWord = Play.type(game, Play.spell(game.activeBlocks, game.wordChecker, false));
        Play.button(game, SUBMIT);
        assertEquals("Word not found: '" + nonWord + "'", ShadowToast.getTextOfLatestToast());
        Play.button(game, CLEAR);

        List<LetterTile> tiles = Play.spell(game.activeBlocks, game.wordChecker, true);
        String word = Play.type(game, tiles);
        int before = game.activeBlocks.size();
        Play.button(game, SUBMIT);
        Play.wait(100);
        int score = 0;
        // The expected score is the plain sum of the letter values, so a three-letter word scores
        // exactly its three letters.
        for (char letter : word.toCharArray()) {
            score += LetterTiles.letterScore(letter);
        }
        // The three used tiles leave the board and are no longer touch areas.
        assertEquals(before - 3, game.activeBlocks.size());
        for (LetterTile tile : tiles) {
            assertFalse(game.i.d().getTouchAreas().contains(tile));
        }
        assertEquals("" + score, game.scoreLabel.getText());
        assertEquals("# 5", game.roundLabel.getText());
        assertEquals(word, game.longestWord);
        assertEquals("", game.typedText);
    }

    @Test
    public void reachingTheTargetEndsTheLevelAndPlayStartsTheNext() throws Exception {
        Game game = start(1);
        fill(game, 10);
        // Setting the target to one word makes the first accepted word finish level 1.
        game.targetCount = 1;
        String word = Play.type(game, Play.spell(game.activeBlocks, game.wordChecker, true));
        Play.button(game, SUBMIT);
        Play.wait(100);
        Dialog levelEnd = Play.dialog();
        // Play.texts joins the non-empty texts with line breaks, so the blank line means that one
        // of the texts itself carries a line break.
        assertTrue(Play.texts(levelEnd).startsWith("Level complete!\nSCORE: " + game.score + "\n\nLongest word:\n" + word));
        assertTrue(game.activeBlocks.isEmpty());

        Play.press(levelEnd, "OK");
        // Pressing OK moves to level 2: the labels update, and the level has gravity 2.6, a 4.35 s
        // spawn interval and round # 7.
        assertEquals(2, game.level);
        assertEquals("LEVEL 2", game.levelLabel.getText());
        game.readyTask.get();
        assertEquals("the banner is centred on its whole text", 240 - game.levelLabel.f() / 2, game.readyLabel.c_(), 0.01);
        assertEquals("# 7", game.roundLabel.getText());
        assertEquals(2.6F, game.physicsWorld.getWorld().getGravity().y, 0.001);
        assertEquals(4.35F, game.spawnInterval, 0.001);
        Play.wait(2000);
        assertEquals(3, game.activeBlocks.size());

        // Leaving with the back key and the dialog's negative button still saves level 2 as the
        // highest level reached, under prop_max_nivel_1 (default 1).
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Play.press(Play.dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, Play.prefs().getInt("prop_max_nivel_1", 1));
    }

    @Test
    public void fullColumnsEndTheGameAndSaveTheBest() {
        Game game = start(1);
        fill(game, 6);
        String word = Play.type(game, Play.spell(game.activeBlocks, game.wordChecker, true));
        Play.button(game, SUBMIT);
        Play.wait(100);
        int score = game.score;
        // Presses plus every 200 ms, at most 60 times (12 s of looper time), until the columns
        // overflow and gameOver is set.
        for (int i = 0; i < 60 && !game.gameOver; i++) {
            Play.button(game, PLUS);
            Play.wait(200);
        }
        Play.wait(100);
        Dialog over = Play.dialog();
        // Buttons are TextViews too, so the dialog's OK text closes the collected text.
        assertEquals("GAME OVER\nSCORE: " + score + "\n\nLongest word:\n" + word + "\nOK\n", Play.texts(over));
        assertFalse(game.i.a());

        // OK finishes the activity and hands the score and word to the menu through GameSettings
        // and the preferences: b_score0 gets the score, while b_score1 stays 0.
        Play.press(over, "OK");
        assertTrue(game.isFinishing());
        assertEquals("TAB_ENDG", GameSettings.pendingTab);
        assertEquals(score, GameSettings.lastScore);
        assertEquals(word, GameSettings.lastWord);
        assertEquals(score, Play.prefs().getInt("b_score0", 0));
        assertEquals(word, Play.prefs().getString(GameSettings.bestWordKey0, ""));
        assertEquals(0, Play.prefs().getInt("b_score1", 0));
        MarcoAct menu = Robolectric.buildActivity(MarcoAct.class).setup().get();
        assertEquals("TAB_ENDG", menu.getTabHost().getCurrentTabTag());
        assertEquals("" + score, ((TextView) menu.findViewById(R.id.txtActualScore)).getText());

        // With the statics cleared, starting a new game must load the best score and word back
        // from the saved preferences.
        GameSettings.bestScore = 0;
        GameSettings.bestWord = "";
        start(1);
        assertEquals(score, GameSettings.bestScore);
        assertEquals(word, GameSettings.bestWord);
    }

    @Test
    public void backPausesTheGameUntilContinueOrExit() {
        Game game = start(1);
        Play.wait(1000);
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(game.i.a());
        // While paused, the tile count does not change over two seconds of looper time.
        int tiles = game.activeBlocks.size();
        Play.wait(2000);
        assertEquals(tiles, game.activeBlocks.size());

        Play.press(Play.dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.i.a());

        // The menu key opens a dialog as well; its negative button leaves to the menu tab and
        // clears GameSettings.game.
        game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        Play.press(Play.dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
        assertEquals("TAB_MENU", GameSettings.pendingTab);
        assertNull(GameSettings.game);
    }
}
