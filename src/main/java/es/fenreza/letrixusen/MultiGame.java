/*
 * Runs one phone's side of a two-player falling-letter match and keeps its whole state in instance
 * fields shared by the engine callbacks, timers and network listeners. b() builds the engine
 * options, c() loads the word list, sounds, textures and fonts, d() builds the scene from them,
 * and a() either starts hosting behind an address dialog or asks for the server's address and
 * joins through startClient. startMultiplayer then queues tiles and hands the timers on;
 * spawnQueued places tiles in columnCounts, onTileTouched builds currentWord from them and
 * recycleTile takes them off. Scores cross over through sendScore and updateOpponentScore,
 * onGameOver compares them, and leaveMatch closes the network side.
 */
package es.fenreza.letrixusen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.widget.EditText;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import es.fenreza.letrix.common.GameParent;
import es.fenreza.letrix.common.LetterFactory;
import es.fenreza.letrix.common.LetterTile;
import es.fenreza.letrix.common.SoundHelper;
import es.fenreza.letrix.common.SpawnQueue;
import es.fenreza.letrix.common.WordSlot;
import es.fenreza.letrix.network.packets.DisconnectPacket;
import es.fenreza.letrix.network.packets.ScorePacket;
import es.fenreza.letrix.tiles.GameSettings;
import es.fenreza.letrix.tiles.LetterTiles;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The two-player mode over Wi-Fi. Both phones play Tour's falling letters on a board of seven
 * columns and send each other their score after each accepted word. The phone started with TIPO_MG
 * SERVER hosts the match on port 4444; the CLIENT one joins it at the address the player types.
 */
public class MultiGame extends GameParent
	    implements org.anddev.andengine.d.c.d
{

	// Clients connected to this phone's server
	static int clientCount = 0;

	org.anddev.andengine.a.b.a_2 okSound;
	org.anddev.andengine.a.b.a_2 errorSound;
	org.anddev.andengine.a.b.a_2 deselectSound;
	org.anddev.andengine.a.b.a_2 explosionSound;
	private org.anddev.andengine.a.b.a_2 selectSound;
	private org.anddev.andengine.a.b.a_2 newStoneSound;
	private org.anddev.andengine.a.b.a_2 gameOverSound;
	org.anddev.andengine.a.a.a_2 music = null;
	private org.anddev.andengine.opengl.b.a_2 inputFont;
	private org.anddev.andengine.opengl.b.a_2 titleFont;
	private org.anddev.andengine.opengl.c.d.b introRegion;
	private org.anddev.andengine.opengl.c.d.b tickRegion;
	private org.anddev.andengine.opengl.c.d.b plusRegion;
	private org.anddev.andengine.opengl.c.d.b clearRegion;
	private org.anddev.andengine.opengl.c.d.c explosionRegion;
	org.anddev.andengine.d.f.a_2 wordText;
	org.anddev.andengine.d.f.a_2 readyText;
	org.anddev.andengine.d.f.a_2 levelLabel;
	org.anddev.andengine.d.f.a_2 scoreLabel;
	org.anddev.andengine.d.f.a_2 opponentLabel;
	SoundHelper wordChecker;
	private LetterFactory blockPool;

	boolean isServer = false;
	MultiGameServer server;
	private volatile MultiplayerConnection connection;
	String ipAddress;
	Handler handler;
	Dialog loadingDialog;
	Dialog dialog;
	AsyncTask messageTask;
	private final Timer levelTimer = new Timer();

	boolean gameOver = false;
	boolean paused = false;
	boolean levelFinished = false;
	boolean inputEnabled = false; // Set when the match starts
	boolean checkingWord = false;
	boolean wordValid = false;
	boolean wordAccepted = false;
	boolean won = false;
	String currentWord = "";
	String longestWord = "";
	int score = 0;
	int opponentScore = 0; // The opponent's score
	int level = 1;
	long timer = 0L; // Seconds left in the level
	int tilesOnBoard = 0; // Tiles on the board; 42 fill it
	/**
	 * Set in d() to 65 less than the spawn line's d_() value; every tile spawnQueued makes starts
	 * at this y.
	 */
	float spawnY;
	/**
	 * Period of speedTimer; startNextLevel sets it to 4.5 minus 0.15 per level past the first,
	 * floored at 1.1, so level 5 gives 3.9 and level 24 would give 1.05, raised to 1.1.
	 */
	float spawnInterval = 4.5F;
	/**
	 * Tiles per column, index 0 to 6 for columns 1 to 7; spawnQueued treats 6 as full and
	 * recycleTile frees a slot through getColumn() - 1.
	 */
	int columnCounts[] = new int[7];
	/**
	 * Tiles in the order they were selected; onTileTouched keeps it alongside currentWord.
	 */
	List<LetterTile> selectedTiles = new ArrayList<LetterTile>();
	List<LetterTile> activeTiles = new ArrayList<LetterTile>();
	List<LetterTile> fallingTiles = new ArrayList<LetterTile>();
	List<LetterTile> landedTiles = new ArrayList<LetterTile>();
	/**
	 * startMultiplayer queues two letter requests here for level 1.
	 */
	final SpawnQueue spawnQueue = new SpawnQueue();
	org.anddev.andengine.c.b.b.b spawnTimer;
	org.anddev.andengine.c.b.b.b speedTimer;
	private org.anddev.andengine.c.b.a_2 updateCallback;

	public MultiGame()
	{
		super();
		// Both timers are made here, before c() or d() can run, so startMultiplayer only has to
		// pass them on; speedTimer starts with the initial 4.5 spawnInterval and startNextLevel
		// gives it each new value.
		spawnTimer = new org.anddev.andengine.c.b.b.b(0.15F, new MultiGameUpdateListener(this));
		speedTimer = new org.anddev.andengine.c.b.b.b(spawnInterval, new SceneCallbackListener(this));
		handler = new DismissHandler(this);
	}

/*------------------------------------------------------------------------------------*/
/*                                                                                    */
/*  Spawn and Input                                                                   */
/*                                                                                    */
/*------------------------------------------------------------------------------------*/

	/**
	 * Drops a letter on a random column that is not full yet; ends the game when every column is
	 * full. Tour's play has no stones, so the request's stone flag is not used.
	 */
	final void spawnQueued(boolean stone)
	{
		// Stops at the first column with room; if none has any, the game ends here and returns
		// before the loop below, which would otherwise never find a column.
		boolean allFull = true;
		for (int i = 0; i < 7; i++) {
			if (columnCounts[i] < 6) {
				allFull = false;
				break;
			}
		}
		if (allFull) {
			gameOver = true;
			return;
		}
		int column;
		// Math.random() is below 1, so the draw is 0 to 6; full columns are drawn again until an
		// open one comes up.
		do {
			column = (int) (Math.random() * 7.0);
		} while (columnCounts[column] == 6);
		// Counted before the tile exists, so the column's slot is taken even while the tile is
		// still falling.
		columnCounts[column]++;
		if (GameSettings.soundEnabled)
			newStoneSound.e();
		// Columns 1 to 7 start at x 1 and lie 68 apart.
		LetterTile tile = blockPool.createTile(1F + 68F * column, spawnY, column + 1, LetterTiles.randomLetterIndex());
		p().d().c(1).b(tile);
		// Passed as the area type that GameParent.a receives, which is how touches on the tile
		// reach onTileTouched.
		p().d().a((org.anddev.andengine.d.c.e) tile);
		// Dynamic body built with the fixtureDef set in onCreate, so onCreate must have run before
		// the first spawn.
		physicsWorld.a(new org.anddev.andengine.e.b.a.b(
				tile, org.anddev.andengine.e.b.a.d.a(physicsWorld, tile, BodyType.DynamicBody, fixtureDef)));
		activeTiles.add(tile);
		tilesOnBoard++;
	}

	/**
	 * Takes a tile off the board with an explosion where it was and gives it back to the pool.
	 */
	final void recycleTile(LetterTile tile)
	{
		// During play the first removal creates the single WordSlot, which adds itself to
		// getExplosions(); every later one replays it with showAt. After gameOver no explosion is
		// shown.
		if (!gameOver) {
			if (getExplosions().isEmpty())
				new WordSlot(tile.c_(), tile.d_(), explosionRegion, p());
			else
				WordSlot.showAt(tile.c_(), tile.d_());
		}
		// Columns are numbered from 1, so one is subtracted to reach the counter spawnQueued
		// checks.
		columnCounts[tile.getColumn() - 1]--;
		physicsWorld.a(physicsWorld.a().a(tile).a());
		physicsWorld.b(physicsWorld.a().a(tile));
		i.d().b((org.anddev.andengine.d.c.e) tile);
		i.d().c(1).c(tile);
		// Pooled under its letter; LetterFactory hands it out again with position, column,
		// selection and frame reset.
		blockPool.recycleTile(tile);
	}

	@Override
	public final void onTileTouched(LetterTile tile)
	{
		// Touches are ignored before the match starts, while a word is being checked and after the
		// game ends.
		if (!inputEnabled || checkingWord || gameOver)
			return;
		if (tile.isSelected()) {
			if (GameSettings.soundEnabled)
				deselectSound.e();
			tile.setSelected(false);
			tile.b(0);
			// Removes the last occurrence of the tile's letter, as Tour does.
			int index = currentWord.lastIndexOf(tile.getLetter());
			// Example: with currentWord ABA, deselecting either A tile gives index 2 and AB, since
			// only the letter is matched, while selectedTiles drops that exact tile.
			currentWord = currentWord.substring(0, index) + currentWord.substring(index + 1);
			selectedTiles.remove(tile);
		} else {
			if (GameSettings.soundEnabled)
				selectSound.e();
			tile.setSelected(true);
			tile.b(1);
			currentWord = currentWord + tile.getLetter();
			selectedTiles.add(tile);
		}
		wordText.a(currentWord);
		wordText.a_(240F - wordText.f() / 2.0F, 590F);
	}

	final void onWordTooShort()
	{
		// Posted with runOnUiThread because Android shows toasts from the UI thread.
		runOnUiThread(new MultiGameWordTooShortToast(this));
	}

	final void onWordInvalid()
	{
		runOnUiThread(new MultiGameWordNotFoundToast(this));
	}

	final void resumeEngine()
	{
		paused = false;
		if (!i.a())
			i.b();
	}

/*------------------------------------------------------------------------------------*/
/*                                                                                    */
/*  Match and Score                                                                   */
/*                                                                                    */
/*------------------------------------------------------------------------------------*/

	static void prepareServer()
	{
		// Starts the client count from zero again.
		clientCount = 0;
	}

	/**
	 * Connects to the server at the typed address, off the UI thread; a failed connection goes
	 * back to the multiplayer menu.
	 */
	static void startClient(final MultiGame game)
	{
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// connection is volatile and set before start, so leaveMatch and sendScore on
					// other threads see it; it stays null if the constructor throws.
					game.connection = new MultiplayerConnection(game, game.ipAddress, new ServerConnectionListener(game, (byte) 0));
					game.connection.start();
				} catch (IOException e) {
					// showToast posts to the UI thread; pendingTab makes the menu reopen its
					// multiplayer tab after finish.
					game.showToast(game.getResources().getString(R.string.CLIENT_DISCONNECTED));
					GameSettings.pendingTab = "TAB_MENU_MP";
					game.finish();
				}
			}
		}).start();
	}

	static void onClientReady(MultiGame game, int levelSeconds)
	{
		// Filled from the handshake's levelSeconds before the clock starts.
		game.timer = levelSeconds;
	}

	/**
	 * The client's start, with the level length the server's handshake gave.
	 */
	final void startMatch(int levelSeconds)
	{
		// Sets the level length first, so it is in place when startMultiplayer schedules the level
		// clock.
		onClientReady(this, levelSeconds);
		startMultiplayer();
	}

	/**
	 * Starts the match: level 1's first tiles and the timers on the update thread, the READY banner
	 * and the level clock.
	 */
	final void startMultiplayer()
	{
		a(new Runnable() {
			@Override
			public void run() {
				// Two letter requests, neither a stone, give level 1 its first tiles.
				spawnQueue.add(false);
				spawnQueue.add(false);
				speedTimer.a();
				i.a(speedTimer);
				spawnTimer.a();
				i.a(spawnTimer);
				i.a(updateCallback);
				// Input is enabled only after the timers and updateCallback have been passed on.
				inputEnabled = true;
			}
		});
		runOnUiThread(new ReadyRunnable(this));
		// First tick after one second, then every second. levelTimer is a single java.util.Timer
		// that onGameOver and leaveMatch cancel, and a canceled Timer rejects new tasks, so a
		// match can start only once per activity.
		levelTimer.scheduleAtFixedRate(new LevelTimerTask(this), 1000, 1000);
	}

	/**
	 * Applies the new level on the update thread with Tour's easy rules: stronger gravity, tiles
	 * more often.
	 */
	final void startNextLevel()
	{
		a(new Runnable() {
			@Override
			public void run() {
				// level is an int, so this holds only at Integer.MAX_VALUE; it ends the game with
				// levelFinished set, which makes onGameOver show PromoDialog instead of
				// MultiGameEndDialog.
				if (level >= Integer.MAX_VALUE) {
					gameOver = true;
					levelFinished = true;
				}
				// Gravity is 1.6 plus one per level past the first, capped at 26: level 1 gives
				// the 1.6 that d() starts with, level 10 gives 10.6, and level 26 would give 26.6
				// and gets 26.
				physicsWorld.a(new Vector2(0.0F, Math.min(26F, 1.6F + (level - 1))));
				spawnInterval = Math.max(1.1F, 4.5F - 0.15F * (level - 1));
				speedTimer.b(spawnInterval);
				levelLabel.a(getResources().getString(R.string.LEVEL) + " " + level);
			}
		});
	}

	final void refreshScore()
	{
		scoreLabel.a("" + score);
	}

	/**
	 * Sends the new total to the other phone.
	 */
	final void sendScore(int totalScore, int wordLength)
	{
		ScorePacket packet = new ScorePacket();
		// Player 1 is the server and 2 the client; until the client's connection is set, the score
		// is not sent at all.
		packet.player = isServer ? 1 : 2;
		packet.score = totalScore;
		if (isServer)
			server.send(packet);
		else if (connection != null)
			connection.send(packet);
	}

	final void updateOpponentScore(int player, int score)
	{
		// Kept for onGameOver, which compares it with score.
		opponentScore = score;
		opponentLabel.a("" + score);
	}

	final void showToast(String message)
	{
		runOnUiThread(new ToastRunnable(this, message));
	}

	static void onStackFull(MultiGame game)
	{
		game.gameOver = true;
	}

	/**
	 * Stops the engine and the level clock and shows the result; the stopped engine makes it run
	 * once.
	 */
	static void onGameOver(MultiGame game)
	{
		game.i.j();
		game.i.c();
		game.levelTimer.cancel();
		game.inputEnabled = false;
		if (GameSettings.soundEnabled)
			game.gameOverSound.e();
		// A tie counts as not won.
		game.won = game.score > game.opponentScore;
		if (game.levelFinished)
			game.runOnUiThread(new PromoDialog(game));
		else
			game.runOnUiThread(new MultiGameEndDialog(game));
	}

	/**
	 * Leaves the match: stops the game, tells the client that the server leaves and closes the
	 * connection. Safe to run more than once.
	 */
	static void leaveMatch(MultiGame game)
	{
		// gameOver goes first, so recycleTile shows no explosion and touches are ignored while the
		// rest is torn down.
		game.gameOver = true;
		game.levelTimer.cancel();
		// cancel(true) also interrupts the task's thread if it is running.
		if (game.messageTask != null)
			game.messageTask.cancel(true);
		game.i.c();
		if (game.server != null) {
			// The disconnect packet goes out before terminate, so the client can learn that the
			// server left.
			game.server.send(new DisconnectPacket());
			game.server.terminate();
		}
		if (game.connection != null)
			game.connection.d().b();
	}

	private void showPauseDialog()
	{
		paused = true;
		// Music pauses only if it is playing; any exception from it is swallowed, so the dialog
		// still opens.
		if (GameSettings.musicEnabled) {
			try {
				if (music != null && music.e())
					music.h();
			} catch (Exception e) {
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so only the buttons close it; after game over only the exit button is
		// offered.
		builder.setCancelable(false);
		if (!gameOver)
			builder.setPositiveButton(getResources().getText(R.string.CONTINUE), new ResumeMusicListener(this));
		builder.setNegativeButton(getResources().getText(R.string.EXIT_GAME), new ExitGameListener(this));
		builder.setTitle(getResources().getText(gameOver ? R.string.GAME_OVER : R.string.GAME_PAUSED));
		builder.setIcon(R.drawable.icon);
		builder.show();
	}

/*------------------------------------------------------------------------------------*/
/*                                                                                    */
/*  Engine                                                                            */
/*                                                                                    */
/*------------------------------------------------------------------------------------*/

	@Override
	public final org.anddev.andengine.c.a_2 b()
	{
		org.anddev.andengine.c.c.a_2 options = new org.anddev.andengine.c.c.a_2(
				org.anddev.andengine.c.c.b.PORTRAIT, new org.anddev.andengine.c.c.a.c(), new org.anddev.andengine.c.a.a_2());
		options.a().a();
		if (GameSettings.soundEnabled)
			options.i();
		if (GameSettings.musicEnabled)
			options.k();
		return new org.anddev.andengine.c.a_2(options);
	}

	@Override
	public final void c()
	{
		blockPool = new LetterFactory();
		try {
			// SoundHelper reads the word list only once per process; later games reuse the loaded
			// set.
			wordChecker = new SoundHelper(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Must be set before the first recycleTile, because WordSlot's constructor adds itself to
		// GameSettings.game's explosion list.
		GameSettings.game = this;
		// Sounds load only when enabled, and every play call in this class checks the same flag.
		if (GameSettings.soundEnabled) {
			org.anddev.andengine.a.b.b.a("snd/");
			try {
				explosionSound = org.anddev.andengine.a.b.b.a(i.f(), this, "explosion.ogg");
				gameOverSound = org.anddev.andengine.a.b.b.a(i.f(), this, "gameover.ogg");
				errorSound = org.anddev.andengine.a.b.b.a(i.f(), this, "pulseerror.ogg");
				newStoneSound = org.anddev.andengine.a.b.b.a(i.f(), this, "newstone.ogg");
				selectSound = org.anddev.andengine.a.b.b.a(i.f(), this, "selecc.ogg");
				deselectSound = org.anddev.andengine.a.b.b.a(i.f(), this, "deselecc.ogg");
				okSound = org.anddev.andengine.a.b.b.a(i.f(), this, "menu_btn.ogg");
			} catch (IOException e) {
			}
		}
		if (GameSettings.musicEnabled) {
			org.anddev.andengine.a.a.b.a("snd/");
			try {
				music = org.anddev.andengine.a.a.b.a(i.g(), this, "bg.mp3");
				music.i();
			} catch (Exception e) {
			}
		}
		org.anddev.andengine.opengl.c.a.a.b.a("gfx/");
		org.anddev.andengine.opengl.c.a.a.a_2 atlasA = new org.anddev.andengine.opengl.c.a.a.a_2(128, 1024, org.anddev.andengine.opengl.c.f.f);
		org.anddev.andengine.opengl.c.a.a.a_2 atlasB = new org.anddev.andengine.opengl.c.a.a.a_2(128, 1024, org.anddev.andengine.opengl.c.f.f);
		// Letter textures are spread over both 128 by 1024 atlases; atlasB also holds the plus,
		// clear and tick buttons.
		LetterTiles.loadLetterTextures(this, atlasA, atlasB);
		plusRegion = LetterTiles.loadPlusTexture(this, atlasB);
		clearRegion = LetterTiles.loadClearTexture(this, atlasB);
		tickRegion = LetterTiles.loadTickTexture(this, atlasB);
		org.anddev.andengine.opengl.c.a.a.a_2 explosionAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, org.anddev.andengine.opengl.c.f.f);
		// WordSlot steps through frames 0 to 3 of this region.
		explosionRegion = org.anddev.andengine.opengl.c.a.a.b.a(explosionAtlas, this, "explosion1.png", 0, 4);
		org.anddev.andengine.opengl.b.b.a("font/");
		org.anddev.andengine.opengl.c.a.a.a_2 fontAtlasA = new org.anddev.andengine.opengl.c.a.a.a_2(256, 256, org.anddev.andengine.opengl.c.f.f);
		org.anddev.andengine.opengl.c.a.a.a_2 fontAtlasB = new org.anddev.andengine.opengl.c.a.a.a_2(256, 256, org.anddev.andengine.opengl.c.f.f);
		inputFont = org.anddev.andengine.opengl.b.b.a(fontAtlasA, this, "another.ttf", 50F, Color.BLACK);
		titleFont = org.anddev.andengine.opengl.b.b.a(fontAtlasB, this, "another.ttf", 47F, -65536);
		org.anddev.andengine.opengl.c.a.a.a_2 introAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 1024, org.anddev.andengine.opengl.c.f.i);
		introRegion = org.anddev.andengine.opengl.c.a.a.b.a(introAtlas, this, "intro_noflag.png", 0);
		i.h().a(introAtlas);
		i.h().a(atlasA);
		i.h().a(atlasB);
		i.h().a(explosionAtlas);
		i.h().a(fontAtlasA);
		i.h().a(fontAtlasB);
		i.i().a(inputFont);
		i.i().a(titleFont);
		// Created here and passed on in startMultiplayer, so c() has to run before the match
		// starts.
		updateCallback = new UpdateCallback(this);
	}

	@Override
	public final org.anddev.andengine.d.c.b d()
	{
		org.anddev.andengine.d.c.b scene = new org.anddev.andengine.d.c.b((byte) 0);
		scene.a(this);
		scene.a(new org.anddev.andengine.d.c.a.e(new org.anddev.andengine.d.e.d(introRegion)));
		// Starts at the 1.6 gravity that startNextLevel's formula gives for level 1.
		physicsWorld = new org.anddev.andengine.e.b.a.a_2(28, new Vector2(0.0F, 1.6F));
		org.anddev.andengine.d.d.c groundShape = new org.anddev.andengine.d.b.b(500F);
		groundShape.a(100F, 100F, 100F);
		org.anddev.andengine.d.d.c spawnLine = new org.anddev.andengine.d.b.b(110F);
		spawnY = spawnLine.d_() - 65F;
		spawnLine.a(255F, 0.0F, 0.0F);
		levelLabel = new org.anddev.andengine.d.f.a_2(30F, 25F, titleFont, getResources().getString(R.string.LEVEL) + " " + level, 10);
		opponentLabel = new org.anddev.andengine.d.f.a_2(200F, 25F, titleFont, "0", 6);
		scoreLabel = new org.anddev.andengine.d.f.a_2(400F, 25F, titleFont, "0", 6);
		wordText = new org.anddev.andengine.d.f.a_2(240F, 587F, inputFont, " ", 30);
		readyText = new org.anddev.andengine.d.f.a_2(titleFont, getResources().getString(R.string.READY));
		// Hidden at first; startMultiplayer posts ReadyRunnable for the READY banner.
		readyText.b(false);
		scene.c(2).b(wordText);
		scene.c(2).b(levelLabel);
		scene.c(2).b(readyText);
		scene.c(2).b(scoreLabel);
		scene.c(2).b(opponentLabel);

		SubmitWordHandler submit = new SubmitWordHandler(this, tickRegion);
		scene.c(1).b(submit);
		scene.a((org.anddev.andengine.d.c.e) submit);
		TapHandler plus = new TapHandler(this, plusRegion);
		scene.c(1).b(plus);
		scene.a((org.anddev.andengine.d.c.e) plus);
		ClearWordHandler clear = new ClearWordHandler(this, clearRegion);
		scene.c(1).b(clear);
		scene.a((org.anddev.andengine.d.c.e) clear);

		org.anddev.andengine.e.b.a.d.a(physicsWorld, groundShape, BodyType.StaticBody, org.anddev.andengine.e.b.a.d.a(100F, 0F, 100F));
		scene.e_().b(groundShape);
		scene.e_().b(spawnLine);
		scene.a(physicsWorld);
		return scene;
	}

	@Override
	protected final int e()
	{
		return R.layout.gamelayout;
	}

	@Override
	protected final int f()
	{
		return R.id.gamelayout_rendersurfaceview;
	}

	/**
	 * The server waits for a client behind a dialog that shows its address; the client asks for
	 * the server's address.
	 */
	@Override
	public final void a()
	{
		if (GameSettings.musicEnabled) {
			try {
				music.f();
			} catch (Exception e) {
			}
		}
		if (isServer) {
			WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			ProgressDialog waiting = new ProgressDialog(this);
			waiting.setTitle(R.string.app_name);
			// Shows this phone's Wi-Fi address so the other player can type it;
			// Formatter.formatIpAddress handles IPv4 only.
			waiting.setMessage(Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress()));
			waiting.setCancelable(true);
			waiting.setOnCancelListener(new DismissExitListener(this));
			waiting.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getText(R.string.CANCEL), new ExitOnClickListener(this));
			loadingDialog = waiting;
			waiting.show();
			// server is assigned here on the UI thread before its thread starts, so leaveMatch can
			// reach it even if the player cancels while waiting.
			server = new MultiGameServer(this);
			new Thread(new StartServerRunnable(this)).start();
		} else {
			EditText address = new EditText(this);
			new AlertDialog.Builder(this)
				.setTitle(R.string.INSERT_IP_VALUE_ERROR)
				.setView(address)
				.setCancelable(false)
				.setPositiveButton(getResources().getText(R.string.OK), new IpInputClickListener(this, address))
				.setNegativeButton(getResources().getText(R.string.CANCEL), new CancelExitListener(this))
				.show();
		}
	}

	// Android Lifecycle

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		Bundle extras = getIntent().getExtras();
		// Only the exact extra SERVER hosts; no extras or any other value makes this phone the
		// client.
		isServer = extras != null && "SERVER".equals(extras.getString("TIPO_MG"));
		// Set here so it exists before any tile's body is built in spawnQueued.
		fixtureDef = org.anddev.andengine.e.b.a.d.a(0.0F, 0.15F, 1000F);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Destroying the activity also ends the match on the network side.
		leaveMatch(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Both keys are consumed on key-down and never reach the default handling, so Back does
		// not close the activity directly.
		if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (i.a()) {
				i.c();
				showPauseDialog();
			} else {
				i.b();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (GameSettings.musicEnabled) {
			try {
				if (music != null && music.e())
					music.h();
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Coming back to the activity shows the pause dialog unless the game is over.
		if (!gameOver)
			showPauseDialog();
	}
}
