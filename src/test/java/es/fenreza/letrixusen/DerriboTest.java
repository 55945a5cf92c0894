/*
 * Robolectric tests of Game2's Derribo mode. Each test sets the static GameSettings the way the
 * menu does, builds the activity, closes the instructions, then drives the board through the Play
 * helpers and reads the game's fields directly. They cover the starting board and countdown,
 * spelling and scoring words, stones reaching the floor in easy and hard modes, finishing a level,
 * running out of time with the best score saved, and pausing with the back key. Some tests cancel
 * the activity's timer and call timerTask.run themselves, so that each tick happens exactly when
 * the test wants it.
 */
package es.fenreza.letrixusen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import es.fenreza.letrix.common.LetterTile;
import es.fenreza.letrix.tiles.GameSettings;
import es.fenreza.letrix.tiles.LetterTiles;

/** Derribo: the knock-down mode, started as the game menu starts it. */
@RunWith(RobolectricTestRunner.class)
public class DerriboTest {

    /**
     * Values passed to Play.button to press the submit and clear buttons of the Derribo board.
     */
    private static final float SUBMIT = 400;
    private static final float CLEAR = 30;

    /** Derribo easy (difficulty 0, game type 4) or hard (1, 5), as the menu sets them. */
    static Game2 start(int difficulty) {
        // GameSettings is static and outlives each test, so every field a game reads at start is
        // set again here rather than left from a previous test.
        GameSettings.gameMode = 2;
        GameSettings.difficulty = difficulty;
        // Easy gives game type 4 and hard gives 5, the same values MenuTest checks after the
        // menu's Derribo clicks; the best score is saved per type, as b_score4 and b_score5.
        GameSettings.gameType = 4 + difficulty;
        GameSettings.bestWord = "";
        GameSettings.soundEnabled = true;
        GameSettings.musicEnabled = true;
        // setup() runs the activity through create, start and resume, so the instructions dialog
        // is already showing when this returns.
        return Robolectric.buildActivity(Game2.class).setup().get();
    }

    /** Presses Play in the instructions and lets the board settle. */
    private static void play(Game2 game) {
        Play.press(Play.dialog(), "OK");
        Play.wait(4000);
    }

    private static List<LetterTile> stones(Game2 game) {
        // A snapshot, so the caller's loop is not disturbed when the game later changes
        // fallingBlocks.
        return new ArrayList<LetterTile>(game.fallingBlocks);
    }

    /** Knocks out the letters under a stone, as words would. */
    private static void clearBelow(Game2 game, LetterTile stone) {
        // Iterating a copy lets the loop remove tiles from activeBlocks while it walks the list.
        for (LetterTile tile : new ArrayList<LetterTile>(game.activeBlocks)) {
            if (tile.getColumn() == stone.getColumn() && tile.d_() > stone.d_()) {
                game.activeBlocks.remove(tile);
                // Each tile leaves activeBlocks and also goes through explodeTile, as the helper's
                // description says words knock letters out.
                Game2.explodeTile(game, tile);
            }
        }
    }

    private static String spell(Game2 game, boolean word) {
        // With word true the spelled letters should form a word the checker accepts, with false
        // they should not; the returned text is what the test later finds in the toast or in
        // longestWord.
        return Play.type(game, Play.spell(game.activeBlocks, game.wordChecker, word));
    }

    @Test
    public void instructionsThenBoardAndCountdown() throws Exception {
        Game2 game = start(0);
        Dialog instructions = Play.dialog();
        // Until Play is pressed no letters are on the board, only the instructions.
        assertTrue(Play.texts(instructions).startsWith("Derribo easy\nSpell words with the letters to knock the stones down to the floor before"));
        assertTrue(game.activeBlocks.isEmpty());

        play(game);
        assertFalse(instructions.isShowing());
        // 3 stones plus 27 letters make 30 tiles, which matches the loop below: five columns, 2 to
        // 6, with 6 tiles each.
        assertEquals(3, game.fallingBlocks.size());
        assertEquals(27, game.activeBlocks.size());
        for (LetterTile stone : game.fallingBlocks) {
            // In easy mode every stone is blank; the hard-mode test instead looks for stones
            // marked '1'.
            assertEquals(' ', stone.getLetter());
        }
        for (int column = 2; column <= 6; column++) {
            int count = 0;
            for (LetterTile tile : game.activeBlocks) {
                count += tile.getColumn() == column ? 1 : 0;
            }
            for (LetterTile tile : game.fallingBlocks) {
                count += tile.getColumn() == column ? 1 : 0;
            }
            assertEquals(6, count);
        }
        // 180 seconds is 3:00; after the 1.5 s sleep one tick has passed, so the timer shows 2:59.
        assertEquals(180, game.timeLimit);
        Thread.sleep(1500);
        assertEquals("2:59", game.timerText.getText());
    }

    @Test
    public void spellClearAndSubmitScoreWordsAndRefillTheBoard() {
        Game2 game = start(0);
        play(game);
        // Submitting with nothing selected is ignored, so no toast appears.
        Play.button(game, SUBMIT);
        assertNull(ShadowToast.getLatestToast());
        Play.touch(game, game.activeBlocks.get(0));
        assertEquals("" + game.activeBlocks.get(0).getLetter(), game.wordText.getText());
        Play.button(game, SUBMIT);
        // A single letter is rejected as too short before the dictionary is consulted.
        assertEquals("Word too short", ShadowToast.getTextOfLatestToast());
        Play.button(game, CLEAR);
        assertEquals("", game.typedWord);
        assertFalse(game.activeBlocks.get(0).isSelected());

        String nonWord = spell(game, false);
        Play.button(game, SUBMIT);
        assertEquals("Word not found: '" + nonWord + "'", ShadowToast.getTextOfLatestToast());
        Play.button(game, CLEAR);

        String word = spell(game, true);
        Play.button(game, SUBMIT);
        Play.wait(100);
        // The expected score is the sum of LetterTiles.letterScore over the word's letters, so a
        // word of letters worth 1, 3 and 1 would give 5.
        int score = 0;
        for (char letter : word.toCharArray()) {
            score += LetterTiles.letterScore(letter);
        }
        assertEquals(score, game.score);
        assertEquals("" + score, game.scoreText.getText());
        assertEquals(word, game.longestWord);
        // The word's tiles leave the board at once; the check a second later shows the board
        // refilled back to 27.
        assertEquals(24, game.activeBlocks.size());
        Play.wait(1000);
        assertEquals(27, game.activeBlocks.size());
    }

    @Test
    public void aStoneOnTheFloorScoresAndHardModeWantsThemInOrder() {
        Game2 game = start(0);
        play(game);
        clearBelow(game, stones(game).get(0));
        Play.wait(4000);
        // One stone reaching the floor is worth 50 points and takes stonesLeft from 3 to 2.
        assertEquals(50, game.score);
        assertEquals(2, game.stonesLeft);
        assertEquals(2, game.fallingBlocks.size());

        Game2 hard = start(1);
        assertTrue(Play.texts(Play.dialog()).startsWith("Derribo hard\n"));
        play(hard);
        LetterTile outOfOrder = null;
        // Hard mode numbers the stones. The loop restarts the level until some stone is neither
        // '1' nor sharing a column with stone '1', so knocking it down first is surely out of
        // order.
        while (outOfOrder == null) {
            for (LetterTile stone : hard.fallingBlocks) {
                boolean oneBelow = false;
                for (LetterTile other : hard.fallingBlocks) {
                    oneBelow |= other.getLetter() == '1' && other.getColumn() == stone.getColumn();
                }
                if (stone.getLetter() != '1' && !oneBelow) {
                    outOfOrder = stone;
                }
            }
            if (outOfOrder == null) {
                hard.restartLevel();
                Play.wait(4000);
            }
        }
        clearBelow(hard, outOfOrder);
        Play.wait(4000);
        // Landing a stone out of order ends the game, yet the landed stone still counts: the score
        // shown is 50.
        assertTrue(hard.gameOver);
        assertTrue(Play.texts(Play.dialog()).startsWith("GAME OVER\nSCORE: 50\n"));
    }

    @Test
    public void lastStoneDownEndsTheLevelAndNextBuildsTheNextBoard() {
        Game2 game = start(0);
        play(game);
        for (LetterTile stone : stones(game)) {
            clearBelow(game, stone);
        }
        // Three stones at 50 points each give the 150 in the level-end dialog; the longest word is
        // empty because no word was spelled.
        Play.wait(6000);
        Dialog levelEnd = Play.dialog();
        assertEquals("Level complete!\nSCORE: 150\n\nLongest word:\n\nOK\n", Play.texts(levelEnd));
        // level is already 2 while the dialog is showing; pressing OK then builds the next board.
        assertEquals(2, game.level);

        Play.press(levelEnd, "OK");
        assertEquals("LEVEL 2", game.levelText.getText());
        // The new level starts with the full 180 seconds and all 3 stones again.
        assertEquals(180, game.timeLimit);
        assertEquals(3, game.stonesLeft);
        Play.wait(4000);
        assertEquals(27, game.activeBlocks.size());
        assertEquals(3, game.fallingBlocks.size());
    }

    @Test
    public void timeOutEndsTheGameAndSavesTheBestApart() {
        Game2 game = start(0);
        // With the activity's own timer cancelled, only the explicit timerTask.run calls below
        // move the countdown.
        game.timer.cancel();
        play(game);
        String word = spell(game, true);
        Play.button(game, SUBMIT);
        Play.wait(100);
        int score = game.score;
        // With 2 seconds left, the first tick shows 0:01 and the second reaches zero and opens the
        // game-over dialog.
        game.timeLimit = 2;
        game.timerTask.run();
        assertEquals("0:01", game.timerText.getText());
        game.timerTask.run();
        Play.wait(100);
        Dialog over = Play.dialog();
        assertEquals("GAME OVER\nSCORE: " + score + "\n\nLongest word:\n" + word + "\nOK\n", Play.texts(over));

        Play.press(over, "OK");
        assertTrue(game.isFinishing());
        assertEquals("TAB_ENDG", GameSettings.pendingTab);
        assertEquals(score, GameSettings.lastScore);
        // The best is stored under the key for game type 4 only; the type 5 key stays at 0.
        assertEquals(score, Play.prefs().getInt("b_score4", 0));
        assertEquals(word, Play.prefs().getString(GameSettings.bestWordKey4, ""));
        assertEquals(0, Play.prefs().getInt("b_score5", 0));

        // start clears bestWord, yet after start(0) it again holds the word, so the best score and
        // word are loaded from preferences for the current game type: 0 for type 5, the saved
        // values for type 4.
        start(1);
        assertEquals(0, GameSettings.bestScore);
        start(0);
        assertEquals(score, GameSettings.bestScore);
        assertEquals(word, GameSettings.bestWord);
    }

    @Test
    public void backPausesTheCountdownUntilContinueOrExit() {
        Game2 game = start(0);
        game.timer.cancel();
        play(game);
        // While paused, a tick leaves timeLimit at 180; after Continue the next tick takes it to
        // 179.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(game.i.a());
        game.timerTask.run();
        assertEquals(180, game.timeLimit);

        Play.press(Play.dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.i.a());
        game.timerTask.run();
        assertEquals(179, game.timeLimit);

        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The negative button of the pause dialog ends the game and closes the activity.
        Play.press(Play.dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(game.gameOver);
        assertTrue(game.isFinishing());
    }
}
