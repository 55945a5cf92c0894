/*
 * Robolectric tests of the two-player MultiGame activity: one instance plays the server, another
 * the client, both in this JVM over the loopback address and port 4444. The start helper builds
 * each activity with its role and keeps the controller, so that every instance is destroyed after
 * each test. The until helper lets UI work and network threads run by turns until a condition
 * holds or the wait runs out. A fake ServerSocket in the test sends handshakes the client must
 * refuse. The tests cover joining, refusals, words and scores crossing sides, level rises and the
 * end of a match.
 */
package es.fenreza.letrixusen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import es.fenreza.letrix.network.packets.HandshakePacket;
import es.fenreza.letrix.tiles.GameSettings;

/** The two-player mode: a server and a client in one JVM, talking over 127.0.0.1:4444. */
@RunWith(RobolectricTestRunner.class)
public class MultiGameTest {

    /**
     * The same values as in DerriboTest do not fit here: the multiplayer board puts submit at 215
     * and the plus button at 400.
     */
    private static final float SUBMIT = 215;
    private static final float PLUS = 400;
    private static final float CLEAR = 30;

    /**
     * Activities are kept so that each one is destroyed in leave, even when a test fails halfway.
     */
    private final List<ActivityController<MultiGame>> games = new ArrayList<ActivityController<MultiGame>>();

    @Before
    public void settings() {
        GameSettings.soundEnabled = true;
        GameSettings.musicEnabled = true;
        GameSettings.pendingTab = null;
    }

    @After
    public void leave() {
        for (ActivityController<MultiGame> game : games) {
            game.destroy();
        }
    }

    private MultiGame start(String role) {
        // TIPO_MG carries the role, SERVER or CLIENT, as the menu's buttons set it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiGame.class).putExtra("TIPO_MG", role);
        games.add(Robolectric.buildActivity(MultiGame.class, intent).setup());
        return games.get(games.size() - 1).get();
    }

    /** Types the address into the client's dialog and presses OK. */
    private static void join(String address) {
        Dialog dialog = Play.dialog();
        // The dialog's EditText is found by a depth-first search of its views, taking the first
        // one met.
        editText(dialog.getWindow().getDecorView()).setText(address);
        Play.press(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the UI and the network run until the condition holds. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 20 ms UI wait plus a 10 ms sleep give the network threads time;
        // the final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Play.wait(20);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private MultiGame[] match() throws InterruptedException {
        MultiGame server = start("SERVER");
        MultiGame client = start("CLIENT");
        join("127.0.0.1");
        // Both sides enable input only once the handshake has been accepted.
        until(() -> server.inputEnabled && client.inputEnabled);
        return new MultiGame[] { server, client };
    }

    /** Drops tiles with the plus button, spells a word or not and submits it; returns the letters. */
    private static String playWord(MultiGame game, boolean word) {
        // Fifteen presses of plus drop tiles, and the 7 s wait lets them settle before a word is
        // spelled from them.
        for (int i = 0; i < 15; i++) {
            Play.button(game, PLUS);
        }
        Play.wait(7000);
        String letters = Play.type(game, Play.spell(game.activeTiles, game.wordChecker, word));
        Play.button(game, SUBMIT);
        Play.wait(100);
        return letters;
    }

    @Test
    public void serverWaitsStartsWithTheFirstClientAndRefusesASecond() throws Exception {
        MultiGame cancelled = start("SERVER");
        // Cancelling the waiting dialog closes the server and sends the menu back to the
        // multiplayer tab.
        Play.dialog().cancel();
        Play.wait(0);
        assertTrue(cancelled.isFinishing());
        assertEquals("TAB_MENU_MP", GameSettings.pendingTab);
        // Destroyed here and dropped from the list, so that leave does not destroy it a second
        // time.
        games.remove(0).destroy();

        MultiGame server = start("SERVER");
        Dialog waiting = Play.dialog();
        assertTrue(waiting.isShowing());
        MultiGame client = start("CLIENT");
        join("127.0.0.1");
        until(() -> server.inputEnabled && client.inputEnabled);
        assertFalse(waiting.isShowing());
        assertEquals("Player connected", ShadowToast.getTextOfLatestToast());
        // The 1 means the single client that joined is counted.
        assertEquals(1, MultiGame.clientCount);

        // A second phone is dropped, with a toast for it and one for its disconnection, while the
        // first match goes on; a second try is dropped the same way.
        refused();
        until(() -> ShadowToast.showedToast("Only one player can join"));
        until(() -> ShadowToast.showedToast("Player disconnected"));
        refused();
        assertTrue(server.inputEnabled);
        playWord(server, true);
        until(() -> client.opponentScore == server.score);
    }

    /** Another phone joins; the server drops it without a handshake. */
    private static void refused() throws IOException {
        // A read of -1 means the server closed the connection cleanly; a reset ends up in the
        // catch instead, and both count as refused.
        try (Socket other = new Socket("127.0.0.1", 4444)) {
            other.setSoTimeout(5000);
            assertEquals(-1, other.getInputStream().read());
        } catch (SocketException dropped) {
            // reset by the server
        }
    }

    @Test
    public void clientNeedsAnAddressAServerAndTheSameLanguageAndVersion() throws Exception {
        MultiGame empty = start("CLIENT");
        // An empty address only shows a toast and returns to the multiplayer tab.
        join("");
        assertEquals("Type the server's IP address", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
        assertEquals("TAB_MENU_MP", GameSettings.pendingTab);

        GameSettings.pendingTab = null;
        // With nothing listening on 4444 the client fails to connect, shows the disconnection
        // toast and closes.
        MultiGame nobody = start("CLIENT");
        join("127.0.0.1");
        until(nobody::isFinishing);
        until(() -> ShadowToast.showedToast("Player disconnected"));
        assertEquals("TAB_MENU_MP", GameSettings.pendingTab);

        // ESES differs from the language this client uses; version 2 differs from the version 1
        // that MultiGameServer sends.
        refuse("ESES", 1, "The other player uses another language");
        refuse("USEN", 2, "The other player has another version");
    }

    /** A server of the test's own sends a handshake the client must refuse. */
    private void refuse(String language, int version, String toast) throws Exception {
        // Binding 4444 here puts the test in the server's place, so the client connects to it.
        try (ServerSocket fake = new ServerSocket(4444)) {
            MultiGame client = start("CLIENT");
            join("127.0.0.1");
            try (Socket socket = fake.accept()) {
                HandshakePacket handshake = new HandshakePacket();
                handshake.language = language;
                handshake.version = version;
                handshake.levelSeconds = 30;
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                // The packet is written as the flag short followed by the packet's own fields.
                out.writeShort(handshake.getFlag());
                handshake.write(out);
                out.flush();
                socket.setSoTimeout(5000);
                // A read of -1 shows that the client closed the socket after refusing the
                // handshake.
                assertEquals(-1, socket.getInputStream().read());
            }
            until(() -> ShadowToast.showedToast(toast));
            assertFalse(client.inputEnabled);
            until(client::isFinishing);
        }
    }

    @Test
    public void acceptedWordsReachTheOtherSideAndLevelsRise() throws Exception {
        MultiGame[] players = match();
        MultiGame server = players[0];
        MultiGame client = players[1];
        String nonWord = playWord(client, false);
        assertEquals("Word not found: '" + nonWord + "'", ShadowToast.getTextOfLatestToast());
        Play.button(client, CLEAR);
        assertEquals("", client.currentWord);
        assertTrue(client.selectedTiles.isEmpty());
        Play.touch(client, client.activeTiles.get(0));
        Play.button(client, SUBMIT);
        assertEquals("Word too short", ShadowToast.getTextOfLatestToast());
        Play.button(client, CLEAR);

        String word = playWord(client, true);
        assertTrue(client.score > 0);
        assertEquals(word, client.longestWord);
        assertEquals("" + client.score, client.scoreLabel.getText());
        until(() -> server.opponentScore == client.score);
        assertEquals("" + client.score, server.opponentLabel.getText());

        playWord(server, true);
        until(() -> client.opponentScore == server.score);
        assertEquals("" + server.score, client.opponentLabel.getText());

        // With the level timer set to 1, one run of LevelTimerTask ends the client's level.
        client.timer = 1;
        new LevelTimerTask(client).run();
        Play.wait(100);
        // Polled up to 300 times every 50 ms, that is 15 s, until the level-up text appears.
        for (int i = 0; i < 300 && !"Level up...!".equals(client.readyText.getText()); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(500);
        assertTrue("the level message stays up", client.readyText.isVisible());
        assertEquals(2, client.level);
        assertEquals("LEVEL 2", client.levelLabel.getText());
        // Level 2 sets gravity to 2.6 and the spawn interval to 4.35 s, while the server stays on
        // level 1: levels rise separately on each side.
        assertEquals(2.6F, client.physicsWorld.getWorld().getGravity().y, 0.001);
        assertEquals(4.35F, client.spawnInterval, 0.001);
        assertEquals(1, server.level);
    }

    @Test
    public void aFullBoardEndsThatSideOnceAndLeavingEndsTheOther() throws Exception {
        MultiGame[] players = match();
        MultiGame server = players[0];
        MultiGame client = players[1];
        String word = playWord(server, true);
        int score = server.score;
        // Forty-five more tiles fill the server's board and end its game.
        for (int i = 0; i < 45; i++) {
            Play.button(server, PLUS);
        }
        until(() -> server.gameOver);
        Play.wait(1000);
        Dialog end = Play.dialog();
        // The dialog shows the player's score and then the opponent's, here 0, since the client
        // scored nothing.
        assertEquals("YOU WIN!\nSCORE: " + score + " / 0\n\nLongest word:\n" + word + "\nOK\n", Play.texts(end));
        int dialogs = ShadowDialog.getShownDialogs().size();
        Play.wait(2000);
        // An unchanged count of shown dialogs after 2 s proves the end dialog opens only once.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(client.gameOver);

        // OK closes the server, and the client then closes too once the server has gone.
        Play.press(end, "OK");
        assertTrue(server.isFinishing());
        assertEquals("TAB_MENU_MP", GameSettings.pendingTab);
        until(client::isFinishing);
    }
}
