/*
 * Runs one game of a word puzzle on a physics scene: letter tiles and numbered stones are spawned
 * as falling bodies in five columns, and the player taps letters to build a word shown near the
 * bottom. restartLevel rebuilds a level. It clears both tile lists, resets the per-column fill
 * counts in columnCounts and lets initGrid scatter the unlocked stones over a six-by-five grid.
 * spawnRow then turns each grid row into tiles. dropNewTile adds later tiles in a random column
 * that still has room, and removeTile undoes that count and hands letter tiles back to the
 * LetterFactory for reuse. The activeBlocks and fallingBlocks lists are cleared inside blocks
 * synchronized on themselves, and tile creation and recycling synchronize on letterFactory.
 * finishGame saves a better score or longer word under "LETRIX_PREFS" by difficulty, then posts
 * the victory or game-over dialog to the UI thread.
 */
package es.fenreza.letrixusen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import es.fenreza.letrix.common.GameParent;
import es.fenreza.letrix.common.LetterFactory;
import es.fenreza.letrix.common.LetterTile;
import es.fenreza.letrix.common.SoundHelper;
import es.fenreza.letrix.common.SpawnQueue;
import es.fenreza.letrix.common.WordSlot;
import es.fenreza.letrix.tiles.GameSettings;
import es.fenreza.letrix.tiles.LetterTiles;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Game2 extends GameParent implements org.anddev.andengine.d.c.d {
	org.anddev.andengine.d.f.a_2 scoreText;
	private org.anddev.andengine.opengl.c.a.a.a_2 digitTexture;
	
	private boolean wasPaused = false;
	/**
	 * When true, the next onRestart skips the pause dialog once; onRestart sets it back to false
	 * every time.
	 */
	private boolean skipDialog = false;
	/**
	 * Incremented once per restartLevel call.
	 */
	private int restartCount = 0;
	
	/**
	 * Constant values 1 and 2, not read by the methods shown here.
	 */
	private final int unitValue = 1;
	private final int pairValue = 2;

	org.anddev.andengine.a.b.a_2 explosionSound;
	private org.anddev.andengine.a.b.a_2 pulseOkSound;
	org.anddev.andengine.a.b.a_2 pulseErrorSound;
	org.anddev.andengine.a.b.a_2 gameOverSound;
	org.anddev.andengine.a.b.a_2 victorySound;
	org.anddev.andengine.a.b.a_2 newStoneSound;
	private org.anddev.andengine.a.b.a_2 selectSound;
	org.anddev.andengine.a.b.a_2 deselectSound;
	org.anddev.andengine.a.b.a_2 menuButtonSound;
	org.anddev.andengine.a.b.a_2 clockSound;
	private org.anddev.andengine.opengl.b.a_2 blackFont;
	private org.anddev.andengine.opengl.b.a_2 redFont;
	private org.anddev.andengine.opengl.c.a.a.a_2 sceneTextureA;
	private org.anddev.andengine.opengl.c.a.a.a_2 sceneTextureB;
	private org.anddev.andengine.opengl.c.a.a.a_2 blackFontTexture;
	private org.anddev.andengine.opengl.c.a.a.a_2 redFontTexture;
	private org.anddev.andengine.opengl.c.a.a.a_2 introTexture;
	private org.anddev.andengine.opengl.c.d.b introRegion;
	private org.anddev.andengine.opengl.c.d.b tickRegion;
	private org.anddev.andengine.opengl.c.d.b clearRegion;
	private org.anddev.andengine.opengl.c.d.c explosionRegion;
	org.anddev.andengine.d.f.a_2 wordText;
	org.anddev.andengine.d.f.a_2 levelText;
	org.anddev.andengine.d.f.a_2 timerText;
	org.anddev.andengine.c.b.a_2 updateHandler;
	private AsyncTask backgroundTask;
	private org.anddev.andengine.c.a.a_2 camera;
	SoundHelper wordChecker;
	private LetterFactory letterFactory;
	TimerTask timerTask;
	/**
	 * Y position for tiles added by dropNewTile, computed in d() from the red spawn line.
	 */
	float spawnY;
	/**
	 * While true, onLetterTouched ignores every tap.
	 */
	boolean inputLocked = false;
	int score = 0;
	boolean gameOver = false;
	boolean levelFinished = false;
	boolean victory = false;
	int difficulty = GameSettings.difficulty;
	/**
	 * Selected tiles in the order they were tapped; it changes together with typedWord in
	 * onLetterTouched.
	 */
	List<LetterTile> typedLetters = new ArrayList<>();
	/**
	 * Letter tiles spawned by spawnBlock with isStone false.
	 */
	List<LetterTile> activeBlocks = new ArrayList<>();
	/**
	 * Stone tiles: plain stones from spawnBlock with isStone true, and the fixed numbered tiles
	 * spawnRow creates when difficulty is not 0.
	 */
	List<LetterTile> fallingBlocks = new ArrayList<>();
	List<LetterTile> pendingBlocks = new ArrayList<>();
	org.anddev.andengine.a.a.a_2 backgroundMusic = null;
	/**
	 * Fill count per slot. A tile in column c is counted in slot c - 1, so columns 2 to 6 use
	 * slots 1 to 5. Slots 0 and 6 stay at maxStackHeight so dropNewTile never chooses them.
	 */
	int[] columnCounts = new int[7];
	/**
	 * Letters of the selected tiles in tap order. A deselect removes the last occurrence of that
	 * letter, not the tile's own position.
	 */
	String typedWord = "";
	int level = 1;
	int stonesLeft = 0;
	private float gravity = 7.0f;
	AdView adView = null;
	Dialog activeDialog = null;
	/**
	 * Saved as the best word in finishGame only when it is strictly longer than the stored one.
	 */
	String longestWord = "";
	boolean wordValid = false;
	boolean wordSubmitted = false;
	boolean landedAny = false;
	boolean loading = true;
	/**
	 * Set by initGrid: 180, minus 30 at each of the level thresholds 5, 9, 13 and 17, so it falls
	 * to 60 from level 17 on.
	 */
	long timeLimit = 0L;
	Timer timer = new Timer();
	boolean timerStarted = false;
	/**
	 * Reset at the start of restartLevel and in clearBoard, so no queued entry carries over into a
	 * new board.
	 */
	final SpawnQueue spawnQueue = new SpawnQueue();
	/**
	 * Built with a 0.15f value and a second update handler. restartLevel passes it to i.b before
	 * it clears the board and to i.a only after the new rows are spawned.
	 */
	org.anddev.andengine.c.b.b.b spawnTimer = new org.anddev.andengine.c.b.b.b(0.15f, new Game2UpdateHandler2(this));

	// -----------------------------------------------------------------------------------------------
	private final int digitCount = 7;
	/**
	 * Number of grid rows; restartLevel spawns one row per index, from Y 400 for row 0 up to Y 140
	 * for row 5.
	 */
	private final int rowCount = 6;
	final int maxStackHeight = 6;
	/**
	 * Grid columns 0 to 4 map to tile columns 2 to 6 and X positions 68 to 340.
	 */
	private final int gridColumns = 5;
	/**
	 * Size of stoneUnlocked and stoneLanded; stone numbers run 0 to 7.
	 */
	final int stoneCount = 8;
	/**
	 * Each cell holds -1 when empty or the number of the stone placed there by initGrid.
	 */
	private int[][] grid = new int[rowCount][gridColumns];
	private boolean stoneUnlocked[] = new boolean[stoneCount];
	/**
	 * restartLevel marks the game as won and over once level reaches this value.
	 */
	private final int maxLevel = Integer.MAX_VALUE;
	/**
	 * Cleared for all eight stones on every restartLevel; stonesLandedInOrder reads it.
	 */
	boolean stoneLanded[] = new boolean[stoneCount];
	// -----------------------------------------------------------------------------------------------

	/** Places the ad banner and starts the level. */
	static void setupAdAndRestart(final Game2 game) {
		// Any exception while building or adding the banner is swallowed, so restartLevel below
		// still runs when no ad can be shown.
		try {
			game.adView = new AdView(game, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
			game.adView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			((LinearLayout) game.findViewById(R.id.layoutAd)).addView(game.adView);
			game.adView.loadAd(new AdRequest());
		} catch (Exception ex) { }
		game.restartLevel();
	}

	/**
	 * Removes the tile with the explosion effect. It does not touch activeBlocks or fallingBlocks,
	 * so the caller must take the tile out of its list.
	 */
	static void explodeTile(final Game2 game, final LetterTile tile) {
		game.removeTile(tile, true);
	}

	static void noOp() {
	}

	static boolean isFeatureEnabled() {
		return false;
	}

	/** True when the landed stones form an unbroken run starting at index 0. */
	static boolean stonesLandedInOrder(final Game2 game) {
		// Scans from the last index down. Once a landed stone is seen, any stone not landed at a
		// lower index breaks the run. Landed {0, 1} gives true, {1} alone gives false, and none
		// landed gives true.
		boolean foundCompleted = false;
		// 7 is the last index of the eight-entry stoneLanded array.
		for (int index = 7; index >= 0; index--) {
			if (game.stoneLanded[index]) foundCompleted = true;
			else if (foundCompleted) return false;
		}
		return true;
	}

	static void setGameOver(final Game2 game) {
		game.gameOver = true;
	}

	static void clearBoard(final Game2 game) {
		// removeTile does not change the list, so the for-each can run over it inside the lock.
		// The list is emptied only after every tile is removed.
		synchronized (game.activeBlocks) {
			for (final LetterTile tile : game.activeBlocks) game.removeTile(tile, false);
			game.activeBlocks.clear();
		}
		synchronized (game.fallingBlocks) {
			for (final LetterTile tile : game.fallingBlocks) game.removeTile(tile, false);
			game.fallingBlocks.clear();
		}
		game.stonesLeft = 0;
		game.spawnQueue.reset();
		// Overwrites the counts that removeTile lowered. The edge slots go back to capacity and
		// the five playable slots are set to empty.
		game.columnCounts[0] = game.maxStackHeight;
		game.columnCounts[1] = 0;
		game.columnCounts[2] = 0;
		game.columnCounts[3] = 0;
		game.columnCounts[4] = 0;
		game.columnCounts[5] = 0;
		game.columnCounts[6] = game.maxStackHeight;
		game.physicsWorld.b();
	}

	/** Stops the engine, stores best score and word and shows the result dialog. */
	static void finishGame(final Game2 game) {
		game.i.j();
		game.i.c();
		// Nothing plays when sound is off, because the sound objects are created in c() only when
		// sound is enabled.
		if (GameSettings.soundEnabled) {
			if (!game.victory) game.gameOverSound.e();
			else game.victorySound.e();
		}
		// The score is written only when it beats the stored best, under b_score4 for difficulty 0
		// and b_score5 for difficulty 1.
		if (GameSettings.bestScore < game.score) {
			final SharedPreferences.Editor editor = game.getSharedPreferences("LETRIX_PREFS", Context.MODE_PRIVATE).edit();
			if (GameSettings.difficulty == 0) editor.putInt("b_score4", game.score);
			if (GameSettings.difficulty == 1) editor.putInt("b_score5", game.score);
			editor.commit();
			GameSettings.bestScore = game.score;
		}
		// An equal-length word keeps the stored one. The in-memory best word is updated before the
		// preference is written.
		if (GameSettings.bestWord.length() < game.longestWord.length()) {
			GameSettings.bestWord = game.longestWord;
			final SharedPreferences.Editor editor = game.getSharedPreferences("LETRIX_PREFS", Context.MODE_PRIVATE).edit();
			if (GameSettings.difficulty == 0) editor.putString(GameSettings.bestWordKey4, game.longestWord);
			if (GameSettings.difficulty == 1) editor.putString(GameSettings.bestWordKey5, game.longestWord);
			editor.commit();
		}
		// The last word and score are set on every finish, whether or not a record was broken.
		GameSettings.lastWord = game.longestWord;
		GameSettings.lastScore = game.score;
		// runOnUiThread queues the dialog task on the main thread, where Android requires dialogs
		// to be built.
		if (game.victory) game.runOnUiThread(new VictoryDialogTask(game));
		else game.runOnUiThread(new GameOverDialogTask(game));
	}
	
	/**
	 * Marks every cell empty, unlocks stones by level, sets timeLimit, and places each unlocked
	 * stone in a random cell. Stones 0 to 2 are always unlocked, and one more unlocks at each of
	 * levels 5, 9, 13, 17 and 21. At level 10, stones 0 to 4 are unlocked and timeLimit is 180 -
	 * 30 - 30 = 120.
	 */
	private void initGrid() {
		for (int y = 0; y < rowCount; y++) for (int x = 0; x < gridColumns; x++) grid[y][x] = -1;
		for (int i = 0; i < stoneCount; i++) stoneUnlocked[i] = false;
		timeLimit = 180; stoneUnlocked[0] = true; stoneUnlocked[1] = true; stoneUnlocked[2] = true;
		if (level >= 5) { stoneUnlocked[3] = true; timeLimit = timeLimit - 30; }
		if (level >= 9) { stoneUnlocked[4] = true; timeLimit = timeLimit - 30; }
		if (level >= 13) { stoneUnlocked[5] = true; timeLimit = timeLimit - 30; }
		if (level >= 17) { stoneUnlocked[6] = true; timeLimit = timeLimit - 30; }
		if (level >= 21) stoneUnlocked[7] = true;
		// i only advances once the stone has been placed; otherwise a new cell is tried
		for (int i = 0; i < stoneCount;) {
			// Unlocked stones are contiguous from 0, so the first locked one ends the placement
			// loop.
			if (stoneUnlocked[i] == true) {
				int vc = 0;
				int cx;
				int cy;
				// From level 13, stones 0 to 2 draw a row from 1 to 3. Every other case draws from
				// 2 to 5, so cy - 1 is at least 0 for the check below.
				if (i < 3 && level >= 13) cy = (int) (1 + Math.random() * 3);
				else cy = (int) (2 + Math.random() * 4);
				cx = (int) (Math.random() * gridColumns);
				if (grid[cy][cx] != -1) continue;
				// A cell is rejected when a lower-numbered stone is at a larger row index in that
				// column, or sits at row cy - 1. With stone 0 at row 3 of column 2, stone 1 drawn
				// at row 2 is rejected by the scan and row 4 by the cy - 1 check. Row 5 is
				// accepted, because row 4 is empty and no stone with a larger number is placed
				// yet.
				scan: if (cy < 5) {
					for (int sy = cy + 1; sy <= 5; sy++) { if (grid[sy][cx] != -1 && grid[sy][cx] < i) { vc = 1; break scan; } }
				} else {
					for (int sy = 0; sy < 5; sy++) { if (grid[sy][cx] != -1 && grid[sy][cx] > i) { vc = 1; break scan; } }
				}
				if (grid[cy - 1][cx] != -1 && grid[cy - 1][cx] < i) vc = 1;
				if (vc == 1) continue;
				grid[cy][cx] = i;
				i++;
			} else break;
		}
	}

	/* ===================================================================================================== */
	protected final void showLevelEndDialog() {
		// Queues the level-ended dialog on the UI thread.
		runOnUiThread(new LevelEndedDialogTask(this));
	}

	@Override
	public final void a() {
		// Errors from the music call are ignored. loading is then set and the instructions dialog
		// is queued on the UI thread.
		if (GameSettings.musicEnabled) try {
			backgroundMusic.f();
		} catch (Exception e) {
		}
		loading = true;
		runOnUiThread(new InstructionsDialogTask(this));
	}

	public final void showWordTooShort() {
		runOnUiThread(new WordTooShortToast(this));
	}

	@Override
	public final void onLetterTouched(final LetterTile tile) {
		if (!inputLocked && !gameOver) {
			// Tiles showing a space or a digit from 0 to 8 can't be selected; they only play the
			// error sound.
			if (tile.getLetter() != ' ' && tile.getLetter() != '1' && tile.getLetter() != '2' && tile.getLetter() != '3'
					&& tile.getLetter() != '4' && tile.getLetter() != '5' && tile.getLetter() != '6'
					&& tile.getLetter() != '7' && tile.getLetter() != '8' && tile.getLetter() != '0') {
				if (tile.isSelected()) {
					if (GameSettings.soundEnabled) deselectSound.e();
					tile.setSelected(false);
					tile.b(0);
					// drop the last occurrence of the letter from the typed word
					final int lastIndexOf = typedWord.lastIndexOf(tile.getLetter());
					final char[] chars = typedWord.toCharArray();
					chars[lastIndexOf] = '#';
					typedWord = new String(chars);
					typedWord = typedWord.replace("#", "");
					wordText.a(typedWord);
					// Recomputed from the new text after each change and applied with a fixed Y of
					// 590.
					final float textX = 240.0f - wordText.f() / 2.0f;
					wordText.a_(textX, 590.0f);
					typedLetters.remove(tile);
				} else {
					if (GameSettings.soundEnabled) selectSound.e();
					tile.setSelected(true);
					tile.b(1);
					typedWord = typedWord + tile.getLetter();
					typedLetters.add(tile);
					wordText.a(typedWord);
					final float textX = 240.0f - wordText.f() / 2.0f;
					wordText.a_(textX, 590.0f);
				}
			} else if (GameSettings.soundEnabled) {
				pulseErrorSound.e();
			}
		}
	}

	/**
	 * Builds a modal dialog that the Back key cannot dismiss. Continue appears only while the game
	 * is not over, and Exit is always offered. The title reads Game Over or Game Paused.
	 */
	private void showPauseDialog() {
		loading = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Music errors are ignored so the dialog still opens.
		if (GameSettings.musicEnabled) try {
			if (backgroundMusic != null && backgroundMusic.e()) backgroundMusic.h();
		} catch (Exception ex) {
		}
		builder.setCancelable(false);
		if (gameOver != true) builder.setPositiveButton(getResources().getText(R.string.CONTINUE), new ResumeDialogListener(this));
		builder.setNegativeButton(getResources().getText(R.string.EXIT_GAME), new ExitGameDialogListener(this));
		AlertDialog alertDialog = builder.create();
		WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
		// Dims the game behind the dialog to 80 percent and adds the blur flag.
		lp.dimAmount = 0.8f;
		alertDialog.getWindow().setAttributes(lp);
		alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		final TextView customTitle = new TextView(this);
		customTitle.setTextColor(Color.YELLOW);
		customTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		customTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
		if (gameOver == true) customTitle.setText(getResources().getText(R.string.GAME_OVER));
		else customTitle.setText(getResources().getText(R.string.GAME_PAUSED));
		customTitle.setTypeface(GameSettings.typeface);
		alertDialog.setCustomTitle(customTitle);
		alertDialog.setIcon(R.drawable.icon);
		alertDialog.show();
	}

	/* ===================================================================================================== */
	final void restartLevel() {
		restartCount++;
		spawnQueue.reset();
		typedWord = "";
		wordText.a(typedWord);
		typedLetters.clear();
		// The score text is refreshed here, and the victory flag is set only once level reaches
		// maxLevel.
		if (level >= maxLevel) { gameOver = true; victory = true; }
		scoreText.a(String.valueOf(score));
		loading = true;
		// The two handlers go to i.b before any tile is removed, and go back to i.a only after the
		// board is rebuilt.
		i.b(spawnTimer);
		i.b(updateHandler);
		synchronized (activeBlocks) {
			for (final LetterTile tile : activeBlocks) removeTile(tile, false);
			activeBlocks.clear();
		}
		synchronized (fallingBlocks) {
			for (final LetterTile tile : fallingBlocks) removeTile(tile, false);
			fallingBlocks.clear();
		}
		// Same count reset as clearBoard: edge slots at capacity, playable slots at zero before
		// the rows below add to them.
		columnCounts[0] = maxStackHeight;
		columnCounts[1] = columnCounts[2] = columnCounts[3] = columnCounts[4] = columnCounts[5] = 0;
		columnCounts[6] = maxStackHeight;
		physicsWorld.b();
		initGrid();
		// Landed flags are cleared after initGrid so every stone of the new level starts
		// not landed.
		for (int i = 0; i < stoneCount; i++) stoneLanded[i] = false;
		// Row 0 is spawned at the largest Y and each later row at a smaller one. Each call adds
		// one to slots 1 to 5.
		spawnRow(0, 400);
		spawnRow(1, 350);
		spawnRow(2, 300);
		spawnRow(3, 240);
		spawnRow(4, 190);
		spawnRow(5, 140);
		if (GameSettings.soundEnabled) newStoneSound.e();
		stonesLeft = 0;
		// stonesLeft becomes the number of unlocked stones; at level 9 that is stones 0 to 4, so
		// 5.
		for (int m = 0; m < stoneUnlocked.length; m++) if (stoneUnlocked[m] == true) stonesLeft++;
		i.a(updateHandler);
		i.a(spawnTimer);
		loading = false;
	}

	public final void resumeEngine() {
		if (i.a() != true) i.b();
	}

	/* ===================================================================================================== */
	final void releaseResources() {
		try { if (timerTask != null) timerTask.cancel(); } catch (Exception ex) { } 
		try { if (timer != null) { timer.cancel(); timer.purge(); } } catch (Exception ex) { }
		try {
			// Sounds are released only when sound is enabled, matching c(), which creates them
			// only then.
			if (GameSettings.soundEnabled) {
				explosionSound.d(); gameOverSound.d();
				newStoneSound.d(); victorySound.d();
				pulseErrorSound.d(); pulseOkSound.d();
				menuButtonSound.d(); deselectSound.d();
				clockSound.d(); selectSound.d();
			}
		} catch (Exception e) {
		}
		try {
			GameSettings.multiplierTexture = null;
			GameSettings.multiplierRegions = null;
			activeBlocks.clear();
			fallingBlocks.clear();
			pendingBlocks.clear();
			// After this, columnCounts is null, so any later removeTile or dropNewTile on this
			// instance would fail.
			columnCounts = null;
			getEntities().clear();
			getExplosions().clear();
			letterFactory.reset();
			org.anddev.andengine.opengl.a.b.a().b();
		} catch (Exception e) {
		}
		// Setting gameOver makes spawnBlock return before creating any further tile.
		gameOver = true;
		try {
			if (backgroundTask != null) backgroundTask.cancel(true);
			backgroundTask = null;
		} catch (final Exception ie) { ie.printStackTrace(); } catch (final Throwable thr) { thr.printStackTrace(); }
	}

	/* ===================================================================================================== */
	@Override
	protected final int e() {
		// Layout inflated for the activity; f() gives the id of the render view inside it.
		return R.layout.gamelayout;
	}

	@Override
	protected final int f() {
		return R.id.gamelayout_rendersurfaceview;
	}

	@Override
	public final void i() {
		super.i();
	}

	@Override
	public final org.anddev.andengine.c.a_2 b() {
		camera = new org.anddev.andengine.c.a.a_2();
		final org.anddev.andengine.c.c.a_2 engineOptions = new org.anddev.andengine.c.c.a_2(org.anddev.andengine.c.c.b.PORTRAIT, new org.anddev.andengine.c.c.a.c(), camera);
		engineOptions.a().a();
		if (GameSettings.soundEnabled == true) engineOptions.i();
		if (GameSettings.musicEnabled == true) engineOptions.k();
		return new org.anddev.andengine.c.a_2(engineOptions);
	}

	@Override
	public final void c() {
		loading = true;
		letterFactory = new LetterFactory();
		org.anddev.andengine.opengl.b.b.a("font/");
		blackFontTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 256, org.anddev.andengine.opengl.c.f.f);
		redFontTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 256, org.anddev.andengine.opengl.c.f.f);
		blackFont = org.anddev.andengine.opengl.b.b.a(blackFontTexture, this, "another.ttf", 50.0f, Color.BLACK);
		redFont = org.anddev.andengine.opengl.b.b.a(redFontTexture, this, "another.ttf", 47.0f, Color.RED);
		i.h().a(redFontTexture);
		i.h().a(blackFontTexture);
		i.i().a(blackFont);
		i.i().a(redFont);
		// If creation fails, the stack trace is printed and wordChecker stays null while loading
		// continues.
		try { wordChecker = new SoundHelper(this); } catch (Exception ex) { ex.printStackTrace(); }
		GameSettings.game = this;
		GameSettings.lastScore = 0;
		if (GameSettings.soundEnabled) {
			org.anddev.andengine.a.b.b.a("snd/");
			// One IOException stops the block, so every sound after the failing file stays null.
			try {
				explosionSound = org.anddev.andengine.a.b.b.a(i.f(), this, "explosion.ogg");
				gameOverSound = org.anddev.andengine.a.b.b.a(i.f(), this, "gameover.ogg");
				victorySound = org.anddev.andengine.a.b.b.a(i.f(), this);
				pulseOkSound = org.anddev.andengine.a.b.b.a(i.f(), this, "pulseok.ogg");
				pulseErrorSound = org.anddev.andengine.a.b.b.a(i.f(), this, "pulseerror.ogg");
				newStoneSound = org.anddev.andengine.a.b.b.a(i.f(), this, "newstone.ogg");
				selectSound = org.anddev.andengine.a.b.b.a(i.f(), this, "selecc.ogg");
				deselectSound = org.anddev.andengine.a.b.b.a(i.f(), this, "deselecc.ogg");
				menuButtonSound = org.anddev.andengine.a.b.b.a(i.f(), this, "menu_btn.ogg");
				clockSound = org.anddev.andengine.a.b.b.a(i.f(), this, "reloj.ogg");
			} catch (final IOException e) { }
		}
		if (GameSettings.musicEnabled) {
			org.anddev.andengine.a.a.b.a("snd/");
			// Any music failure leaves backgroundMusic null or unprepared, and the game runs
			// without it.
			try { backgroundMusic = org.anddev.andengine.a.a.b.a(i.g(), this, "bg.mp3"); backgroundMusic.i(); } catch (Exception ex) { }
		}
		org.anddev.andengine.opengl.c.a.a.b.a("gfx/");
		sceneTextureA = new org.anddev.andengine.opengl.c.a.a.a_2(128, 1024, org.anddev.andengine.opengl.c.f.f);
		sceneTextureB = new org.anddev.andengine.opengl.c.a.a.a_2(128, 1024, org.anddev.andengine.opengl.c.f.f);
		LetterTiles.getInstance().loadLetterTextures(this, sceneTextureA, sceneTextureB);
		clearRegion = LetterTiles.getInstance().loadClearTexture(this, sceneTextureB);
		tickRegion = LetterTiles.getInstance().loadTickTexture(this, sceneTextureB);
		LetterTiles.getInstance().loadMultiplierTexture(this, sceneTextureB);
		final org.anddev.andengine.opengl.c.a.a.a_2 explosionTexture = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, org.anddev.andengine.opengl.c.f.f);
		explosionRegion = org.anddev.andengine.opengl.c.a.a.b.a(explosionTexture, this, "explosion1.png", 0, 4);
		i.h().a(explosionTexture);
		digitTexture = new org.anddev.andengine.opengl.c.a.a.a_2(64, 512, org.anddev.andengine.opengl.c.f.f);
		// Eight multiplier images from "1x.png" to "8x.png" are placed at offsets that step by 64
		// from 0 to 448.
		GameSettings.multiplierRegions = new org.anddev.andengine.opengl.c.d.c[8];
		GameSettings.multiplierRegions[0] = org.anddev.andengine.opengl.c.a.a.b.a(digitTexture, this, "1x.png", 0, 1);
		GameSettings.multiplierRegions[1] = org.anddev.andengine.opengl.c.a.a.b.a(digitTexture, this, "2x.png", 64, 1);
		GameSettings.multiplierRegions[2] = org.anddev.andengine.opengl.c.a.a.b.a(digitTexture, this, "3x.png", 128, 1);
		GameSettings.multiplierRegions[3] = org.anddev.andengine.opengl.c.a.a.b.a(digitTexture, this, "4x.png", 192, 1);
		GameSettings.multiplierRegions[4] = org.anddev.andengine.opengl.c.a.a.b.a(digitTexture, this, "5x.png", 256, 1);
		GameSettings.multiplierRegions[5] = org.anddev.andengine.opengl.c.a.a.b.a(digitTexture, this, "6x.png", 320, 1);
		GameSettings.multiplierRegions[6] = org.anddev.andengine.opengl.c.a.a.b.a(digitTexture, this, "7x.png", 384, 1);
		GameSettings.multiplierRegions[7] = org.anddev.andengine.opengl.c.a.a.b.a(digitTexture, this, "8x.png", 448, 1);
		introTexture = new org.anddev.andengine.opengl.c.a.a.a_2(512, 1024, org.anddev.andengine.opengl.c.f.i);
		introRegion = org.anddev.andengine.opengl.c.a.a.b.a(introTexture, this, "intro_noflag.png", 0);
		i.h().a(introTexture);
		i.h().a(sceneTextureA);
		i.h().a(sceneTextureB);
		i.h().a(digitTexture);
		final SharedPreferences prefs = getSharedPreferences("LETRIX_PREFS", Context.MODE_PRIVATE);
		// The best record is loaded only for game types 4 and 5; any other type keeps the values
		// already in GameSettings.
		if (GameSettings.gameType == 4) {
			GameSettings.bestScore = prefs.getInt("b_score4", 0);
			GameSettings.bestWord = prefs.getString(GameSettings.bestWordKey4, "");
		}
		if (GameSettings.gameType == 5) {
			GameSettings.bestScore = prefs.getInt("b_score5", 0);
			GameSettings.bestWord = prefs.getString(GameSettings.bestWordKey5, "");
		}
		updateHandler = new Game2UpdateHandler(this);
	}

	@Override
	public final org.anddev.andengine.d.c.b d() {
		final org.anddev.andengine.d.c.b scene = new org.anddev.andengine.d.c.b((byte) 0);
		scene.a(this);
		scene.a(new org.anddev.andengine.d.c.a.e(new org.anddev.andengine.d.e.d(introRegion)));
		final FixtureDef objectFixtureDef = org.anddev.andengine.e.b.a.d.a(100.0f, 0.0f, 100.0f);
		physicsWorld = new org.anddev.andengine.e.b.a.a_2(30, new Vector2(0.0f, gravity));
		final org.anddev.andengine.d.d.c ground = new org.anddev.andengine.d.b.b(500.0f);
		ground.a(100.0f, 100.0f, 100.0f);
		ground.b(true);
		final org.anddev.andengine.d.d.c spawnLine = new org.anddev.andengine.d.b.b(110.0f);
		// dropNewTile uses this value as the Y of every new tile: 65 less than what the spawn line
		// returns from d_().
		spawnY = spawnLine.d_() - 65;
		spawnLine.a(255.0f, 0.0f, 0.0f);
		spawnLine.b(true);
		// The level number is put into the text once, when the scene is built.
		levelText = new org.anddev.andengine.d.f.a_2(30.0f, 25.0f, redFont, getResources().getString(R.string.LEVEL) + " " + level, 10);
		wordText = new org.anddev.andengine.d.f.a_2(240.0f, 587.0f, blackFont, " ", 30);
		timerText = new org.anddev.andengine.d.f.a_2(200, 25, redFont, " ", 6);
		scoreText = new org.anddev.andengine.d.f.a_2(400, 25, redFont, "0", 6);
		scene.c(2).b(wordText);
		scene.c(2).b(levelText);
		scene.c(2).b(scoreText);
		scene.c(2).b(timerText);
		final SubmitWordButtonListener submitWordButton = new SubmitWordButtonListener(this, tickRegion);
		scene.c(1).b(submitWordButton);
		// Each button is both attached to the scene and passed to scene.a, the same pair of calls
		// spawnBlock makes for tiles.
		scene.a((org.anddev.andengine.d.c.e) submitWordButton);
		final ClearWordButtonListener clearWordButton = new ClearWordButtonListener(this, clearRegion);
		scene.c(1).b(clearWordButton);
		scene.a((org.anddev.andengine.d.c.e) clearWordButton);
		org.anddev.andengine.e.b.a.d.a(physicsWorld, ground, BodyType.StaticBody, objectFixtureDef);
		scene.e_().b(ground);
		scene.e_().b(spawnLine);
		scene.a(physicsWorld);
		spawnTimer.a();
		return scene;
	}

	// ##########################################################################################################
	// -----------------------------------------------------------------------------------------------
	// ##########################################################################################################
	/**
	* Es wird erstellt...
	*/
	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.timerTask = null;
		final Bundle extras = getIntent().getExtras();
		// With no extras the level is 1. If extras exist but lack the key, Bundle.getInt returns
		// 0.
		if (extras != null) this.level = extras.getInt("NIVEL_SELECCIONADO"); else this.level = 1;
		// Edge slots start at capacity so dropNewTile can pick only columns 2 to 6 even before
		// restartLevel runs.
		this.columnCounts[0] = maxStackHeight;
		this.columnCounts[6] = maxStackHeight;
		fixtureDef = org.anddev.andengine.e.b.a.d.a(0, 0, 100);
	}

	// ##########################################################################################################
	// -----------------------------------------------------------------------------------------------
	// ##########################################################################################################
	/**
	* Es wird zerstoert...
	*/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// gameOver is set before anything is released so spawnBlock stops creating tiles.
		gameOver = true;
		try { if (adView != null) adView.destroy(); adView = null; } catch (Exception ex) { } catch (Throwable th) { }
		try {
			if (backgroundTask != null) backgroundTask.cancel(true);
			backgroundTask = null;
		} catch (final Exception ie) { ie.printStackTrace(); } catch (final Throwable thr) { thr.printStackTrace(); }
		releaseResources();
	}

	/* ===================================================================================================== */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean result = false;
		// Menu and Back are consumed on key down: either i.c runs and the pause dialog opens, or
		// i.b runs. All other keys go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (i.a()) {
				i.c();
				showPauseDialog();
			} else {
				i.b();
			}
			result = true;
		} else result = super.onKeyDown(keyCode, event);
		return result;
	}

	// ##########################################################################################################
	// -----------------------------------------------------------------------------------------------
	// ##########################################################################################################
	/**
	* Es wird pausiert...
	*/
	@Override
	protected void onPause() {
		super.onPause();
		// loading is set so the game is treated as not running while the activity is in the
		// background.
		try {
			i.c();
			loading = true;
		} catch (Exception ex) { }
		if (GameSettings.musicEnabled) try {
			if (backgroundMusic != null && backgroundMusic.e()) backgroundMusic.h();
		} catch (Exception ex) { }
		try { if (adView != null) adView.stopLoading(); } catch (Exception ex) { } catch (Throwable th) { }
	}

	// ##########################################################################################################
	// -----------------------------------------------------------------------------------------------
	// ##########################################################################################################
	/**
	* Es wird mehr oder weniger weiterspielt...
	*/
	@Override
	protected void onRestart() {
		super.onRestart();
		// The pause dialog is shown on return unless the game is over or skipDialog asks to skip
		// it once.
		if (gameOver != true && skipDialog != true) { showPauseDialog(); }
		skipDialog = false;
		try {
			if (GameSettings.musicEnabled && backgroundMusic != null) {
				if (backgroundMusic.e()) backgroundMusic.g();
				else backgroundMusic.f();
			}
		} catch (Exception ex) { }
	}

	// ##########################################################################################################
	// -----------------------------------------------------------------------------------------------
	// ##########################################################################################################
	/**
	* Es wird wieder aufgenommen...
	*/
	@Override
	protected void onResume() {
		super.onResume();
	}

	// ##########################################################################################################
	// -----------------------------------------------------------------------------------------------
	// ##########################################################################################################
	/**
	* Es wird begonnen...
	*/
	@Override
	protected void onStart() {
		super.onStart();
		// Requests a new ad on each start when a banner already exists.
		try { if (adView != null) adView.loadAd(new AdRequest()); } catch (Exception ex) { } catch (Throwable th) { }
	}

	// ##########################################################################################################
	// -----------------------------------------------------------------------------------------------
	// ##########################################################################################################
	/**
	* Es wird gestoppt...
	*/
	@Override
	protected void onStop() {
		super.onStop();
	}

	/* ===================================================================================================== */
	public final void showWordNotFound() {
		runOnUiThread(new WordNotFoundToast(this));
	}

	/**
	 * Creates one tile through the LetterFactory, adds it to the scene and the physics world, and
	 * stores it in activeBlocks or fallingBlocks. It does not change columnCounts; dropNewTile and
	 * spawnRow do that.
	 */
	final void spawnBlock(final float pX, final float pY, final int column, final boolean isStone) {
		int letterIndex = -1;
		// For a stone (isStone true), letterIndex stays -1 and the tile goes to
		// fallingBlocks; letter tiles go to activeBlocks.
		if (isStone != true) {
			letterIndex = LetterTiles.getInstance().randomLetterIndex();
		}
		// The random letter is drawn before this check, but no tile is made once the game is over.
		if (gameOver == true) {
			return;
		}
		try {
			final LetterTile res;
			synchronized(letterFactory) {
				res = letterFactory.createTile(pX, pY, column, letterIndex);
			}
			p().d().c(1).b(res);
			p().d().a((org.anddev.andengine.d.c.e) res);
			physicsWorld.a(new org.anddev.andengine.e.b.a.b(res, org.anddev.andengine.e.b.a.d.a(physicsWorld, res, 
					BodyType.DynamicBody, GameSettings.game.fixtureDef)));
			if (isStone != true) {
				activeBlocks.add(res);
			} else {
				fallingBlocks.add(res);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Spawns one grid row at height ypos. Column x is placed at X = x * 68 + 68, so x 0 gives 68
	 * in tile column 2 and x 4 gives 340 in column 6.
	 */
	private void spawnRow(final int y, final float ypos) {
		float xpos;
		for (int x = 0; x < gridColumns; x++) {
			xpos = x * 68 + 68;
		int stoneIndex = grid[y][x];
		if (stoneIndex == -1) {
			spawnBlock(xpos, ypos, x + 2, false);
		} else {
			// Difficulty 0 spawns a plain stone for a grid cell; the others create a fixed tile
			// carrying the stone index. Both go to fallingBlocks.
			if (difficulty == 0) {
				spawnBlock(xpos, ypos, x + 2, true);
			} else {
				if (!gameOver) {
				try {
					final LetterTile res;
					synchronized(letterFactory) {
						res = letterFactory.createFixedTile(xpos, ypos, x+2, stoneIndex);
					}
					p().d().c(1).b(res);
					p().d().a((org.anddev.andengine.d.c.e) res);
					physicsWorld.a(new org.anddev.andengine.e.b.a.b(res, org.anddev.andengine.e.b.a.d.a(physicsWorld, res, 
							BodyType.DynamicBody, GameSettings.game.fixtureDef)));
					fallingBlocks.add(res);
				} catch (Exception ex) {
				}
				}
			}
		}
		}
		// Each row adds one tile per column, so the six spawnRow calls in restartLevel take slots
		// 1 to 5 from 0 to 6, which equals maxStackHeight.
		columnCounts[1]++; columnCounts[2]++; columnCounts[3]++; columnCounts[4]++; columnCounts[5]++;
	}

	/**
	 * Shows an explosion if asked, frees the tile's column slot, takes its body out of physics and
	 * the tile off the scene, and recycles letter tiles. It never removes the tile from
	 * activeBlocks or fallingBlocks.
	 */
	private void removeTile(final LetterTile object, final boolean showExplosion) {
		if (showExplosion) {
			final float pX = object.c_();
			final float pY = object.d_();
			if (gameOver != true) {
				// The first explosion creates a WordSlot with the explosion frames; later ones
				// reuse it through showAt.
				if (getExplosions().isEmpty()) {
					new WordSlot(pX, pY, explosionRegion, p());
				} else {
					WordSlot.showAt(pX, pY);
				}
			}
		}
		// Column c is counted in slot c - 1, undoing the increment made when the tile was spawned.
		columnCounts[object.getColumn() - 1]--;
		// The physics world is locked so removing the body and its connector happens as one step
		// for other threads that synchronize on it.
		synchronized (physicsWorld) {
			physicsWorld.a(physicsWorld.a().a(object).a());
			physicsWorld.b(physicsWorld.a().a(object));
		}
		i.d().b((org.anddev.andengine.d.c.e) object);
		i.d().c(1).c(object);
		// Tiles with letters '1' to '8' are not recycled; every other tile goes back to the
		// factory under its lock.
		if (object.getLetter() != '1' && object.getLetter() != '2' && object.getLetter() != '3'
				&& object.getLetter() != '4' && object.getLetter() != '5' && object.getLetter() != '6'
				&& object.getLetter() != '7' && object.getLetter() != '8') {
				synchronized(letterFactory) {
					letterFactory.recycleTile(object);
				}
			}
	}
	
	/**
	 * Adds one tile, letter or stone, in a random column that still has room, and plays the
	 * new-stone sound if enabled.
	 */
	static void dropNewTile(final Game2 game, final boolean isStone) {
		// Slots 0 and 6 are pinned to the capacity of 6, so the draw below can only
		// settle on one of slots 1 to 5 that still has room.
		game.columnCounts[0] = game.maxStackHeight;
		game.columnCounts[6] = game.maxStackHeight;
		int column;
		// Example: counts {6, 6, 3, 6, 0, 2, 6}. Drawing 3 finds slot 3 full and retries; drawing
		// 4 raises slot 4 from 0 to 1, giving column 5 at X 273.
		do {
			column = (int) (Math.random() * 7.0);
		} while (game.columnCounts[column] == game.maxStackHeight);
		game.columnCounts[column]++;
		column++;
		if (GameSettings.soundEnabled == true) game.newStoneSound.e();
		// Only columns 2 to 6 can result, so exactly one of these calls runs. X goes from 69 to
		// 341 in steps of 68.
		if (column == 2) game.spawnBlock(69.0f, game.spawnY, 2, isStone);
		if (column == 3) game.spawnBlock(137.0f, game.spawnY, 3, isStone);
		if (column == 4) game.spawnBlock(205.0f, game.spawnY, 4, isStone);
		if (column == 5) game.spawnBlock(273.0f, game.spawnY, 5, isStone);
		if (column == 6) game.spawnBlock(341.0f, game.spawnY, 6, isStone);
	}
}
