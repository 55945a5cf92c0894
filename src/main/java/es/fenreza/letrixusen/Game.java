/*
 * Runs one play session of a falling-letter word game as an Android activity. c() loads sounds,
 * music, textures and fonts and reads the stored bests. d() then builds the scene, physics world,
 * labels and three touch detectors, and registers both timers and gameHandler. a() starts each
 * level through startLevel, which derives gravity, target count and spawn interval from level and
 * difficulty. spawnRandomBlock raises columnCounts and calls spawnBlock, and removeTile lowers the
 * count and recycles the tile, so the counts follow the tiles on the board. onTileTouched builds
 * typedText and selectedBlocks together, endGame stores bests and shows the closing dialog, and
 * the lifecycle callbacks pause and release the engine, music and ad.
 */
package es.fenreza.letrixusen;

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
import es.fenreza.letrix.common.LetterTile;
import es.fenreza.letrix.common.SoundHelper;
import es.fenreza.letrix.common.LetterFactory;
import es.fenreza.letrix.common.SpawnQueue;
import es.fenreza.letrix.common.WordSlot;
import es.fenreza.letrix.tiles.GameSettings;
import es.fenreza.letrix.tiles.LetterTiles;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Game extends GameParent
	    implements org.anddev.andengine.d.c.d
{

    /**
     * These sound fields stay null when GameSettings.soundEnabled is false, since c() loads them
     * only then. Each use in this file, playback in endGame, spawnRandomBlock and onTileTouched
     * and release in releaseResources, checks the same flag first.
     */
    org.anddev.andengine.a.b.a_2 explosionSound;
    private org.anddev.andengine.a.b.a_2 pulseOkSound;
	org.anddev.andengine.a.b.a_2 pulseErrorSound;
	org.anddev.andengine.a.b.a_2 gameOverSound;
	org.anddev.andengine.a.b.a_2 winSound;
	org.anddev.andengine.a.b.a_2 newStoneSound;
	private org.anddev.andengine.a.b.a_2 selectSound;
	org.anddev.andengine.a.b.a_2 deselectSound;
	org.anddev.andengine.a.b.a_2 menuButtonSound;
	private org.anddev.andengine.opengl.b.a_2 inputFont;
	private org.anddev.andengine.opengl.b.a_2 titleFont;
	private org.anddev.andengine.opengl.c.a.a.a_2 spriteAtlasA;
	private org.anddev.andengine.opengl.c.a.a.a_2 spriteAtlasB;
	private org.anddev.andengine.opengl.c.a.a.a_2 fontAtlasA;
	private org.anddev.andengine.opengl.c.a.a.a_2 fontAtlasB;
	private org.anddev.andengine.opengl.c.a.a.a_2 introAtlas;
	private org.anddev.andengine.opengl.c.d.b introRegion;
	private org.anddev.andengine.opengl.c.d.b tickRegion;
	private org.anddev.andengine.opengl.c.d.b plusRegion;
	private org.anddev.andengine.opengl.c.d.b clearRegion;
	org.anddev.andengine.opengl.c.d.c explosionRegion;	
	/**
	 * The labels are null until d() creates them, and startLevel writes inputText, roundLabel and
	 * scoreLabel, so startLevel must not run before d().
	 */
	org.anddev.andengine.d.f.a_2 inputText;
	org.anddev.andengine.d.f.a_2 levelLabel;
	org.anddev.andengine.d.f.a_2 readyLabel;
	org.anddev.andengine.d.f.a_2 scoreLabel;
	org.anddev.andengine.d.f.a_2 roundLabel;
	org.anddev.andengine.c.b.a_2 gameHandler;
	AsyncTask readyTask;
	private AsyncTask backgroundTask;
	private org.anddev.andengine.c.a.a_2 camera;
	/**
	 * Left null when the SoundHelper constructor throws in c(), because the exception is only
	 * printed.
	 */
	SoundHelper wordChecker;
	LetterFactory blockPool;
	private AdView adView;
	/**
	 * Computed once in d() and passed as the y of every tile spawnRandomBlock creates.
	 */
	float spawnY;
	
	private final int lineMode = 1;
	private final int modeTwo = 2;
	private final int startCount = 1;
	final long readyDelayMs = 5000;
	private final int columnCount = 7;
	private final int maxStackHeight = 6;
	final int maxSpawnCount = 42;
	private final int noLimit = Integer.MAX_VALUE; // No practical level limit
	int score = 0;
	boolean gameOver = false;
	boolean wordAccepted = false;
	boolean levelFinished = false;
    /**
     * Copied from GameSettings when the instance is built, so later changes to the settings do not
     * reach a running game; saveMaxLevel, unlike startLevel, reads the GameSettings values
     * directly.
     */
    int gameMode = GameSettings.gameMode;
	private int difficulty = GameSettings.difficulty;
	float spawnInterval = 4.5F;
	private final float baseSpawnInterval = 4.5F;
	/**
	 * selectedBlocks holds the chosen tiles in the order their letters were appended to typedText;
	 * onTileTouched changes both in the same step and startLevel clears both.
	 */
	List<LetterTile> selectedBlocks = new ArrayList<LetterTile>();
	List<LetterTile> activeBlocks = new ArrayList<LetterTile>();
	/**
	 * Stays null when music is disabled or loading throws in c(); every call on it in this file
	 * sits inside a try block.
	 */
	org.anddev.andengine.a.a.a_2 bgMusic = null;
    int blocksOnBoard = 0;
	/**
	 * One entry per column, at index column number minus 1: spawnRandomBlock raises an entry when
	 * it picks that column, removeTile lowers it, and releaseResources sets the array to null.
	 */
	int columnCounts[] = new int[columnCount];
	String typedText = "";
	int level = 1;
	int targetCount = 5; // Current level's target
	/**
	 * Starting value handed to the physics world in d(); startLevel recomputes it for each level.
	 */
	float gravity = 1.6F;
	String longestWord = "";
	boolean wordValid = false;
	Dialog endDialog = null;
	
	final SpawnQueue spawnQueue = new SpawnQueue();
    
	boolean inputLocked = false; // Ignores tile touches while set

	private boolean soundsLoaded = false;

	private boolean dialogShown = false; // Skips the pause dialog on the next restart
	private int resetCount = 0; // Counts level starts
	org.anddev.andengine.c.b.b.b timer;
	org.anddev.andengine.c.b.b.b speedTimer;

	public Game()
	{
		super();
		// One timer runs every 0.15 s for game updates. The second starts at the base spawnInterval of
		// 4.5 and is reset for each level.
		timer = new org.anddev.andengine.c.b.b.b(0.15F, new GameUpdateListener(this));
		speedTimer = new org.anddev.andengine.c.b.b.b(spawnInterval, new TimerFinishListener(this));
	}

/*------------------------------------------------------------------------------------*/
/*                                                                                    */
/*  Spawn and Input                                                                   */
/*                                                                                    */
/*------------------------------------------------------------------------------------*/

	final void spawnBlock(float x, float y, int column)
	{
	    // Counted before the gameOver check, so the counter also rises for calls that add no tile.
	    blocksOnBoard++;
	    LetterTiles.getInstance();
	    int letterInx = LetterTiles.randomLetterIndex();
	    try
	    {
	        if(!gameOver)
	        {
	            LetterTile block;
	            // blockPool is locked here and in removeTile, so creating and recycling tiles
	            // cannot interleave between threads.
	            synchronized(blockPool)
	            {
	                block = blockPool.createTile(x, y, column, letterInx);
	            }
	            // The tile is registered three ways: on layer index 1, through the scene's a(),
	            // and as a physics connector on physicsWorld. removeTile makes the matching calls
	            // on layer 1, i.d() and physicsWorld.
	            p().d().c(1).b(block);
	            p().d().a((org.anddev.andengine.d.c.e) block);
	            physicsWorld.a(new org.anddev.andengine.e.b.a.b(
	            		block, org.anddev.andengine.e.b.a.d.a(
	            		physicsWorld, block, BodyType.DynamicBody, GameSettings.game.fixtureDef)));
	            block.b(true);
	            // removeTile does not take tiles out of this list; it is emptied only in
	            // releaseResources.
	            activeBlocks.add(block);
	        }
	    }
	    catch(Exception e)
	    {
	    }
	}

	/**
	 * Removes a tile from the scene, the physics world and the pool,
	 * optionally showing an explosion where it was.
	 */
	static void removeTile(Game game, LetterTile tile, boolean explode)
	{
	    // The position is read before the tile is detached. Once gameOver is set no explosion is
	    // shown. The first explosion builds a WordSlot from explosionRegion while getExplosions()
	    // is empty, and later ones go through WordSlot.showAt.
	    if(explode)
	    {
	        float x = tile.c_();
	        float y = tile.d_();
	        if(!game.gameOver)
	        {
	            if(game.getExplosions().isEmpty())
	                new WordSlot(x, y, game.explosionRegion, game.p());
	            else
	                WordSlot.showAt(x, y);
	        }
	    }
	    // Tile columns are 1-based, so a tile in column 3 lowers columnCounts[2]; this matches the
	    // increment spawnRandomBlock made before spawning it.
	    game.columnCounts[tile.getColumn() - 1]--;
	    game.physicsWorld.a(game.physicsWorld.a().a(tile).a());
	    game.physicsWorld.b(game.physicsWorld.a().a(tile));
	    game.i.d().b((org.anddev.andengine.d.c.e) tile);
	    game.i.d().c(1).c(tile);
	    synchronized(game.blockPool)
	    {
	        // Recycled only after the physics and scene calls above have used the tile.
	        game.blockPool.recycleTile(tile);
	    }
	}

	/**
	 * Drops a new block on a random column that is not full yet;
	 * ends the game when every column is full.
	 */
	static void spawnRandomBlock(Game game)
	{
	    // Scans all seven counts; a single entry below maxStackHeight is enough to keep the game
	    // going.
	    boolean allFull = true;
	    for(int i = 0; i < game.columnCount; i++)
	    {
	        if(game.columnCounts[i] < game.maxStackHeight)
	        {
	            allFull = false;
	            break;
	        }
	    }
	    if(allFull)
	    {
	        // Sets only the flag and spawns nothing; endGame is not called from here.
	        game.gameOver = true;
	        return;
	    }
	    // The outer columns never receive blocks
	    game.columnCounts[0] = game.maxStackHeight;
	    game.columnCounts[6] = game.maxStackHeight;
	    int column;
	    // Draws an index from 0 to 6 and retries while that column is at the cap; with both outer
	    // entries forced to the cap, only indices 1 to 5 can be returned.
	    do
	    {
	        column = (int)(Math.random() * game.columnCount);
	    } while(game.columnCounts[column] == game.maxStackHeight);
	    // The count is raised before spawnBlock runs, so the slot stays counted even when
	    // spawnBlock adds no tile because gameOver is set.
	    game.columnCounts[column]++;
	    // Converts to the 1-based column number the tiles use: index 2 becomes column 3 and spawns
	    // at x 137. Columns 2 to 6 sit 68 apart, from 69 to 341.
	    column++;
	    if(GameSettings.soundEnabled)
	        game.newStoneSound.e();
	    if(column == 2)
	        game.spawnBlock(69F, game.spawnY, 2);
	    if(column == 3)
	        game.spawnBlock(137F, game.spawnY, 3);
	    if(column == 4)
	        game.spawnBlock(205F, game.spawnY, 4);
	    if(column == 5)
	        game.spawnBlock(273F, game.spawnY, 5);
	    if(column == 6)
	        game.spawnBlock(341F, game.spawnY, 6);
	}

	static void traceEvent()
	{
	}

	static boolean isDebugEnabled()
	{
	    return false;
	}

/*------------------------------------------------------------------------------------*/
/*                                                                                    */
/*  Level and Score                                                                   */
/*                                                                                    */
/*------------------------------------------------------------------------------------*/

	final void startLevel()
	{
        // Clears the typed word and selection, sets gravity, target and spawn interval for the
        // current level, refreshes the labels and, in gameMode 0, queues the opening spawns. a()
        // reads spawnInterval right after this returns.
        resetCount++;
        spawnQueue.reset();
		typedText = "";
		inputText.a(typedText);
		selectedBlocks.clear();
        
        if (level >= noLimit)
        {
            gameOver = true;
            levelFinished = true;
        }

		// Difficulty 1 adds 1.2 per level and any other difficulty adds 1: at level 3 that gives
		// 1.6 + 2 * 1.2 = 4.0 against 1.6 + 2 = 3.6.
		if(difficulty == 1)
			gravity = 1.6F + (level - 1) * 1.2F;
		else			
			gravity = 1.6F + 1 * (level - 1);

		// The cap first applies at level 22 on difficulty 1 (26.8 becomes 26) and at level 26
		// otherwise (26.6 becomes 26).
		if(26F < gravity)
			gravity = 26F;
	    physicsWorld.a(new Vector2(0.0F, gravity));

	    // Level 1 needs 6; from level 26 on, level + 5 exceeds 30 and is held at 30.
	    targetCount = level + 5;

        if(30 < targetCount)
            targetCount = 30;
        roundLabel.a("# " + targetCount);
	    
		// Difficulty 1 drops 0.25 s per level and others drop 0.15 s: level 5 gives 3.5 s against
		// 3.9 s.
		if(difficulty == 1)
			spawnInterval = baseSpawnInterval - 0.25F * (level - 1);
		else			
			spawnInterval = baseSpawnInterval - 0.15F * (level - 1);

		// The floor is reached at level 15 on difficulty 1 (1.0 becomes 1.1) and at level 24
		// otherwise (1.05 becomes 1.1).
		if (spawnInterval < 1.1F)
			spawnInterval = 1.1F;

		scoreLabel.a("" + score);
            
		blocksOnBoard = 0;

		// Other game modes, and a game already over, get no queued spawns.
		if(gameMode != 0 || gameOver)
			return;
		
		// Level 1 queues 2 entries and level 8 queues 9; from level 9 on, the count is 10.
		int spawns = level + 1;
        if (10 <= level)
            spawns = 10;
	    
        for(int j = 0; j < spawns; j++)
        { 
        	// Every entry is added as false; the queue was emptied by spawnQueue.reset() at the
        	// top of this method.
        	spawnQueue.add(false);
        }
	}

	static void markGameOver(Game game)
	{
	    game.gameOver = true;
	}

	/**
	 * Stops the engine, stores best score, best word and reached level,
	 * and shows the end-of-game message.
	 */
	static void endGame(Game game)
	{
	    game.i.j();
	    game.i.c();
	    if(GameSettings.soundEnabled)
	    {
	        // levelFinished selects both the sound here and the dialog at the end: true gives
	        // winSound and PromoDialog2, false gives gameOverSound and GameOverDialog.
	        if(!game.levelFinished)
	            game.gameOverSound.e();
	        else
	            game.winSound.e();
	    }
	    // Written only when strictly higher than the stored best. The key follows gameType 0 to 3,
	    // and any other type writes nothing though commit still runs. GameSettings.bestScore
	    // itself is not updated here.
	    if(GameSettings.bestScore < game.score)
	    {
	        SharedPreferences.Editor editor = game.getSharedPreferences("LETRIX_PREFS", 0).edit();
	        if(GameSettings.gameType == 0)
	            editor.putInt("b_score0", game.score);
	        if(GameSettings.gameType == 1)
	            editor.putInt("b_score1", game.score);
	        if(GameSettings.gameType == 2)
	            editor.putInt("b_score2", game.score);
	        if(GameSettings.gameType == 3)
	            editor.putInt("b_score3", game.score);
	        editor.commit();
	    }
	    // Compared by length alone, so a word of equal length keeps the stored one; unlike the
	    // score, the in-memory GameSettings.bestWord is updated as well.
	    if(GameSettings.bestWord.length() < game.longestWord.length())
	    {
	        GameSettings.bestWord = game.longestWord;
	        SharedPreferences.Editor editor = game.getSharedPreferences("LETRIX_PREFS", 0).edit();
	        if(GameSettings.gameType == 0)
	            editor.putString(GameSettings.bestWordKey0, game.longestWord);
	        if(GameSettings.gameType == 1)
	            editor.putString(GameSettings.bestWordKey1, game.longestWord);
	        if(GameSettings.gameType == 2)
	            editor.putString(GameSettings.bestWordKey2, game.longestWord);
	        if(GameSettings.gameType == 3)
	            editor.putString(GameSettings.bestWordKey3, game.longestWord);
	        editor.commit();
	    }
	    // The last result is recorded whether or not it beats the stored bests.
	    GameSettings.lastWord = game.longestWord;
	    GameSettings.lastScore = game.score;
	    game.saveMaxLevel();
	    if(game.levelFinished)
	        game.runOnUiThread(new PromoDialog2(game));
	    else
	        game.runOnUiThread(new GameOverDialog(game));
	}

	private void showPauseDialog()
	{
		// The dialog cannot be cancelled, so it closes only through its buttons. With gameOver set
		// it offers only EXIT_GAME under a GAME_OVER title; otherwise it adds CONTINUE and the
		// title is GAME_PAUSED.
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		if(GameSettings.musicEnabled)
		{
			// The music call is wrapped in try, so a null or failing bgMusic does not stop the
			// dialog from showing.
			try
			{
				if(bgMusic != null && bgMusic.e())
					bgMusic.h();
			} catch(Exception e)
			{
			}
		}
		builder.setCancelable(false);
		if(!gameOver)
			builder.setPositiveButton(getResources().getText(R.string.CONTINUE), new ResumeDialogListener2(this));
		builder.setNegativeButton(getResources().getText(R.string.EXIT_GAME), new ExitDialogListener(this));
        android.app.AlertDialog alertdialog = builder.create();
        android.view.WindowManager.LayoutParams layoutparams = alertdialog.getWindow().getAttributes();
        // Android dims the content behind the dialog by this fraction between 0 and 1, and the
        // blur flag is added before show().
        layoutparams.dimAmount = 0.8F;
        alertdialog.getWindow().setAttributes(layoutparams);
        alertdialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        TextView dialogTitleView = new TextView(this);
        dialogTitleView.setTextColor(Color.YELLOW);
        dialogTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32.0F);
        dialogTitleView.setText(getResources().getText(gameOver ? R.string.GAME_OVER : R.string.GAME_PAUSED));
        dialogTitleView.setTypeface(GameSettings.typeface);
        alertdialog.setCustomTitle(dialogTitleView);
        alertdialog.setIcon(R.drawable.icon);
        alertdialog.show();
	}

/*------------------------------------------------------------------------------------*/
/*                                                                                    */
/*  Cleanup                                                                           */
/*                                                                                    */
/*------------------------------------------------------------------------------------*/

	final void releaseResources()
	{
	    // Each stage has its own try, so a failure in one stage does not skip the next. Sounds are
	    // released only under the flag that c() checked before loading them.
	    try
	    {
	    	if(GameSettings.soundEnabled)
	    	{
		    	explosionSound.d();
		    	gameOverSound.d();
		    	newStoneSound.d();
		    	winSound.d();
		    	pulseErrorSound.d();
		    	pulseOkSound.d();
		    	menuButtonSound.d();
		    	deselectSound.d();
		    	selectSound.d();
			}
	    } catch(Exception e)
	    {
	    }
	    try
	    {
	        // Clears the link c() set. spawnBlock reads fixtureDef through that link.
	        GameSettings.game = null;
	        activeBlocks.clear();
	        // After this, spawnRandomBlock and removeTile would index a null array, so neither may
	        // run once cleanup has started.
	        columnCounts = null;
	        getEntities().clear();
	        getExplosions().clear();
	        
	        blockPool.reset();
	        
	        org.anddev.andengine.opengl.a.b.a().b();
	    } catch(Exception e)
	    {
	    } 
	    
		// Set outside the try blocks, so it holds even when cleanup throws; spawnBlock, removeTile
		// and showPauseDialog all read it.
		gameOver = true;
	    try
	    {
		    if(backgroundTask != null)
		    	backgroundTask.cancel(true);
		    backgroundTask = null;
	    } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
	}
	
/*------------------------------------------------------------------------------------*/
/*                                                                                    */
/*  Properties                                                                        */
/*                                                                                    */
/*------------------------------------------------------------------------------------*/

	final void saveMaxLevel()
	{
		// Stored only when above GameSettings.maxLevel, which is not changed here. Four keys cover
		// gameMode 0 or other crossed with difficulty 0 or other: gameMode 0 with difficulty 1
		// writes prop_max_nivel_2, and gameMode 2 with difficulty 0 writes prop_max_nivel_3.
		if(GameSettings.maxLevel < level)
		{
	        SharedPreferences.Editor editor = getSharedPreferences("LETRIX_PREFS", 
	        	Context.MODE_PRIVATE).edit();
		    if(GameSettings.gameMode == 0)
		    {
		        if(GameSettings.difficulty == 0)
		        	editor.putInt("prop_max_nivel_1", level);
		        else
		        	editor.putInt("prop_max_nivel_2", level);
		    } else
		    if(GameSettings.difficulty == 0)
		    	editor.putInt("prop_max_nivel_3", level);
		    else
		    	editor.putInt("prop_max_nivel_4", level);
		    editor.commit();
	    }	
	}

/*------------------------------------------------------------------------------------*/
/*                                                                                    */
/*  Event Handlers                                                                    */
/*                                                                                    */
/*------------------------------------------------------------------------------------*/

    @Override
    public final void a()
    {
        // The music call sits in a try block, so a null or failing bgMusic does not keep the level
        // from starting.
        if(GameSettings.musicEnabled)
        	try
        	{
        		bgMusic.f();
        	} catch(Exception e)
        	{
        	}			
	    startLevel();
	    // Passes the spawnInterval that startLevel has just computed, so startLevel has to run first.
	    speedTimer.b(spawnInterval);
    }
    
    @Override
	public final void onTileTouched(LetterTile block)
	{
        // A locked input or finished game drops the touch with no sound and no change to the
        // selection.
        if(inputLocked || gameOver)
        {
            return;
        }
        else if(block.isSelected())
        {
            if(GameSettings.soundEnabled)
            {
                deselectSound.e();
            }

            block.setSelected(false);
            block.b(0);
            // Removes the last occurrence of the tile's letter, whichever tile put it there: with
            // typedText "CASA", deselecting an A tile turns index 3 into '#', and removing '#'
            // leaves "CAS".
            int index = typedText.lastIndexOf(block.getLetter());
            char chars[] = typedText.toCharArray();
            chars[index] = '#';
            typedText = new String(chars);
            typedText = typedText.replace("#", "");
            inputText.a(typedText);
            float x = 240F - inputText.f() / 2.0F;
			inputText.a_(x, 590F);
            selectedBlocks.remove(block);
            return;
        }
        else
        {
            if(GameSettings.soundEnabled)
            {
                selectSound.e();
            }

            block.setSelected(true);
            block.b(1);
            // The letter goes onto typedText and the tile onto selectedBlocks in the same step,
            // keeping their order matched.
            typedText = (new StringBuilder(String.valueOf(typedText))).append(block.getLetter()).toString();
            selectedBlocks.add(block);
            inputText.a(typedText);
            float x = 240F - inputText.f() / 2.0F;
			inputText.a_(x, 590F);
            return;
        }
	}

    @Override
    public final org.anddev.andengine.c.a_2 b()
    {
        // Builds the engine for portrait orientation around a new camera. cameraoptions.i() and
        // k() are called only under the sound and music flags that c() also checks.
        camera = new org.anddev.andengine.c.a.a_2(); 
        org.anddev.andengine.c.c.a_2 cameraoptions = new org.anddev.andengine.c.c.a_2(
        	org.anddev.andengine.c.c.b.PORTRAIT, new org.anddev.andengine.c.c.a.c(), camera);
        cameraoptions.a().a();
        if(GameSettings.soundEnabled)
        	cameraoptions.i();
        if(GameSettings.musicEnabled)
        	cameraoptions.k();
        return new org.anddev.andengine.c.a_2(cameraoptions); 
    }

    @Override
    public final void c()
    {
	    // Creates the pool and word helper and registers this instance in GameSettings.game, then
	    // loads sounds and music only when their flags are on. An IOException in the sound block
	    // skips the remaining loads, leaving those fields null.
	    blockPool = new LetterFactory();
	    
	    try
	    {
	    	wordChecker = new SoundHelper(this);
	    }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
	    GameSettings.game = this;
	    GameSettings.lastScore = 0;
	    if(GameSettings.soundEnabled)
	    {
		    org.anddev.andengine.a.b.b.a("snd/");
		    try
		    {
		    	explosionSound = org.anddev.andengine.a.b.b.a(i.f(), this, "explosion.ogg");
	    		gameOverSound = org.anddev.andengine.a.b.b.a(i.f(), this, "gameover.ogg");
	            winSound = org.anddev.andengine.a.b.b.a(i.f(), this);
	            pulseOkSound = org.anddev.andengine.a.b.b.a(i.f(), this, "pulseok.ogg");
	            pulseErrorSound = org.anddev.andengine.a.b.b.a(i.f(), this, "pulseerror.ogg");
	            newStoneSound = org.anddev.andengine.a.b.b.a(i.f(), this, "newstone.ogg");
		        selectSound = org.anddev.andengine.a.b.b.a(i.f(), this, "selecc.ogg");
		        deselectSound = org.anddev.andengine.a.b.b.a(i.f(), this, "deselecc.ogg");
		        menuButtonSound = org.anddev.andengine.a.b.b.a(i.f(), this, "menu_btn.ogg");
	        }
		    catch (IOException e) {}
	    }
	    if(GameSettings.musicEnabled)
	    {
	    	org.anddev.andengine.a.a.b.a("snd/");
	    	try
	    	{
	    		bgMusic = org.anddev.andengine.a.a.b.a(i.g(), this, "bg.mp3");
	        	bgMusic.i();
	        }
	    	catch(Exception e) {}
	    }
	    org.anddev.andengine.opengl.c.a.a.b.a("gfx/");

	    // Both 128 by 1024 atlases go to LetterTiles.loadLetterTextures, and spriteAtlasB also
	    // goes to the plus, clear and tick loaders.
	    spriteAtlasA = new org.anddev.andengine.opengl.c.a.a.a_2(128, 1024, org.anddev.andengine.opengl.c.f.f);
	    spriteAtlasB = new org.anddev.andengine.opengl.c.a.a.a_2(128, 1024, org.anddev.andengine.opengl.c.f.f);
	    LetterTiles.getInstance();
	    LetterTiles.loadLetterTextures(this, spriteAtlasA, spriteAtlasB);

	    LetterTiles.getInstance();
	    plusRegion = LetterTiles.loadPlusTexture(this, spriteAtlasB);
	    LetterTiles.getInstance();
	    clearRegion = LetterTiles.loadClearTexture(this, spriteAtlasB);
	    LetterTiles.getInstance();
	    tickRegion = LetterTiles.loadTickTexture(this, spriteAtlasB);

	    org.anddev.andengine.opengl.c.a.a.a_2 textureexplosion = new org.anddev.andengine.opengl.c.a.a.a_2(256, 64, org.anddev.andengine.opengl.c.f.f);
	    explosionRegion = org.anddev.andengine.opengl.c.a.a.b.a(textureexplosion,
	    	this, "explosion1.png", 0, 4);

	    org.anddev.andengine.opengl.b.b.a("font/");
	    fontAtlasA = new org.anddev.andengine.opengl.c.a.a.a_2(256, 256, org.anddev.andengine.opengl.c.f.f);
	    fontAtlasB = new org.anddev.andengine.opengl.c.a.a.a_2(256, 256, org.anddev.andengine.opengl.c.f.f);
	    inputFont = org.anddev.andengine.opengl.b.b.a(fontAtlasA, this, "another.ttf", 50F, Color.BLACK);
	    titleFont = org.anddev.andengine.opengl.b.b.a(fontAtlasB, this, "another.ttf", 47F, -65536);
	    
	    introAtlas = new org.anddev.andengine.opengl.c.a.a.a_2(512, 1024, org.anddev.andengine.opengl.c.f.i);
	    introRegion = org.anddev.andengine.opengl.c.a.a.b.a(introAtlas, this, "intro_noflag.png", 0);

	    // Every atlas created above, including the local explosion atlas, is passed to i.h(), and
	    // both fonts are passed to i.i().
	    i.h().a(introAtlas);
	    i.h().a(spriteAtlasA);
	    i.h().a(spriteAtlasB);
	    i.h().a(textureexplosion);
	    i.h().a(fontAtlasB);
	    i.h().a(fontAtlasA);
	    i.i().a(inputFont);
	    i.i().a(titleFont);

		SharedPreferences sharedpreferences = this.getSharedPreferences("LETRIX_PREFS", 0);
		// A gameType outside 0 to 3 leaves bestScore and bestWord as they were.
		if(GameSettings.gameType == 0)
		{
			GameSettings.bestScore = sharedpreferences.getInt("b_score0", 0);
			GameSettings.bestWord = sharedpreferences.getString( GameSettings.bestWordKey0, "");
		}
		if(GameSettings.gameType == 1)
		{
			GameSettings.bestScore = sharedpreferences.getInt("b_score1", 0);
			GameSettings.bestWord = sharedpreferences.getString( GameSettings.bestWordKey1, "");
		}
		if(GameSettings.gameType == 2)
		{
			GameSettings.bestScore = sharedpreferences.getInt("b_score2", 0);
			GameSettings.bestWord = sharedpreferences.getString( GameSettings.bestWordKey2, "");
		}
		if(GameSettings.gameType == 3)
		{
			GameSettings.bestScore = sharedpreferences.getInt("b_score3", 0);
			GameSettings.bestWord = sharedpreferences.getString( GameSettings.bestWordKey3, "");
		}
		
	    // Created last, and d() registers it with i.a(), so c() has to run before d().
	    gameHandler = new GameUpdateHandler(this);
    } 

    @Override
    public final org.anddev.andengine.d.c.b d()
    {		
	    // Builds the play scene with its physics world, ground and spawn line, five labels and
	    // three touch detectors, then registers the timers and starts the READY task.
	    org.anddev.andengine.d.c.b scene = new org.anddev.andengine.d.c.b((byte) 0);
	    scene.a(this);
	    scene.a(new org.anddev.andengine.d.c.a.e(new org.anddev.andengine.d.e.d(introRegion)));

	    FixtureDef def = org.anddev.andengine.e.b.a.d.a(100F, 0F, 100F);
	    // The world starts with the current gravity field (1.6 unless changed), and startLevel
	    // sets each level's value later.
	    physicsWorld = new org.anddev.andengine.e.b.a.a_2(28, new Vector2(0.0F, gravity));
	    org.anddev.andengine.d.d.c groundShape = new org.anddev.andengine.d.b.b(500F); 
	    groundShape.a(100F, 100F, 100F);
	    groundShape.b(true);
	    org.anddev.andengine.d.d.c spawnLine = new org.anddev.andengine.d.b.b(110F);
	    // Every spawned tile starts 65 units above spawnLine's d_() value.
	    spawnY = spawnLine.d_() - 65F;
	    spawnLine.a(255F, 0.0F, 0.0F);
	    spawnLine.b(true);
	    levelLabel = new org.anddev.andengine.d.f.a_2(30F, 25F, titleFont, ((getResources().getString( R.string.LEVEL )) + " " + level), 10);
	    inputText = new org.anddev.andengine.d.f.a_2(240F, 587F, inputFont, " ", 30);
        roundLabel = new org.anddev.andengine.d.f.a_2(200F, 25F, titleFont, ("# " + targetCount), 6);
        readyLabel = new org.anddev.andengine.d.f.a_2(titleFont, getResources().getString( R.string.READY));
	    scoreLabel = new org.anddev.andengine.d.f.a_2(400F, 25F, titleFont, "0", 6);
	    // All five labels go on layer 2 and the detectors on layer 1, the same index spawnBlock
	    // uses for tiles.
	    scene.c(2).b(inputText);
	    scene.c(2).b(levelLabel);
	    scene.c(2).b(readyLabel);
	    scene.c(2).b(scoreLabel);
	    scene.c(2).b(roundLabel);
	    
	    // Each detector is added to layer 1 and also passed to scene.a(), the same pair of calls
	    // spawnBlock makes for tiles.
	    SubmitWordDetector tickShape = new SubmitWordDetector(this, tickRegion);
	    scene.c(1).b(tickShape);
	    scene.a((org.anddev.andengine.d.c.e) tickShape);

	    TimerToggleDetector plusShape = new TimerToggleDetector(this, plusRegion);
	    scene.c(1).b(plusShape);
	    scene.a((org.anddev.andengine.d.c.e) plusShape);

	    ClearWordDetector clearShape = new ClearWordDetector(this, clearRegion);
	    scene.c(1).b(clearShape);
	    scene.a((org.anddev.andengine.d.c.e) clearShape);

	    readyLabel.b(false);
	    // Only groundShape gets a body, a static one built from def; spawnLine is added to the
	    // scene without one.
	    org.anddev.andengine.e.b.a.d.a(physicsWorld, groundShape, BodyType.StaticBody, def);
	    scene.e_().b(groundShape);
	    scene.e_().b(spawnLine);
	    scene.a(physicsWorld);

	    // Both timers get a() and are registered with i.a(), followed by gameHandler.
	    speedTimer.a();
	    i.a(speedTimer);
	    timer.a();
	    i.a(timer);
	    i.a(gameHandler);

	    readyTask = new WordCheckTask(this).execute(new String[] { getResources().getString( R.string.READY ) });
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

	@Override
	public final void i()
	{
	    super.i();
	    // super.i() runs first, then a bottom-centred banner is added to the layoutAd container.
	    // onStart requests an ad only once adView exists.
	    adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	    adView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	    ((LinearLayout)findViewById(R.id.layoutAd)).addView(adView);
	}

/*------------------------------------------------------------------------------------*/
/*                                                                                    */
/*  Events                                                                            */
/*                                                                                    */
/*------------------------------------------------------------------------------------*/

	public final void resumeEngine()
	{
	    // Calls i.b() only when i.a() is false, the same test and call onKeyDown makes in its else
	    // branch.
	    if(!i.a())
	        i.b();
	}

	public final void showWordTooShort()
	{
	    // Callable from any thread: runOnUiThread runs the notifier on the UI thread, at once if
	    // already there, otherwise queued.
	    runOnUiThread(new WordTooSmallNotifier(this));
	}

	public final void showWordNotFound()
	{
	    runOnUiThread(new GameWordNotFoundToast(this));
	}

/*------------------------------------------------------------------------------------*/
/*                                                                                    */
/*  Helpers                                                                           */
/*                                                                                    */
/*------------------------------------------------------------------------------------*/

	protected final void showLevelEndDialog()
	{
	    // Posted with runOnUiThread like the notifiers above, so it is safe to call from a thread
	    // other than the UI thread.
	    runOnUiThread(new LevelEndDialog(this));
	}
	
	// Android Lifecycle
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Without extras the game starts at level 1; with extras that lack NIVEL_SELECCIONADO,
		// Bundle.getInt returns 0.
		Bundle extras = getIntent().getExtras();
	    if(extras != null)
	    	level = extras.getInt("NIVEL_SELECCIONADO");
	    else
	    	level = 1;
		
		// spawnBlock reads this through GameSettings.game for every tile body it creates.
		fixtureDef = org.anddev.andengine.e.b.a.d.a(0.0F, 0.15F, 1000F);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Set first, so during teardown spawnBlock adds no tiles and removeTile shows no
		// explosions.
		gameOver = true;
		
		try
		{
			if(adView != null)
				adView.destroy();
			adView = null;
		} catch(Exception e)
		{
		}
		catch(Throwable t)
		{
		}		
		try
		{
		    if(backgroundTask != null)
		    	backgroundTask.cancel( true );
		    backgroundTask = null;
	    } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
	
		releaseResources();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Menu and Back are consumed on ACTION_DOWN: when i.a() is true it calls i.c() and opens
	    // the pause dialog, otherwise it calls i.b(). Returning true keeps the activity from
	    // handling Back itself.
	    if((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) &&
	    		event.getAction() == KeyEvent.ACTION_DOWN)
	    {
	        if(i.a())
	        {
	            i.c();
	            showPauseDialog();
	        } else
	        {
	            i.b();
	        }
	        return true;
	    }
	    else
	    {
	        return super.onKeyDown(keyCode, event);
	    }
	}

	@Override
	protected void onPause()
	{
	    // Engine, music and ad each have their own try, so one failing call does not skip the
	    // others.
	    super.onPause();
	    try
	    {
	    	i.c();
		} catch(Exception e)
		{
		}	    
	    if(GameSettings.musicEnabled)
	    	try
	    	{
			    if(bgMusic != null && bgMusic.e())
			        bgMusic.h();
	    	} catch(Exception e)
	    	{
	    	}
	    try
	    {
	    	if(adView != null)
	    		adView.stopLoading();
		} catch(Exception e)
		{
		} catch(Throwable t)
		{
		}
	}

	@Override
	protected void onRestart()
	{
	    super.onRestart();
	    // The flag is cleared whether or not the dialog was skipped, so it affects only one
	    // restart.
	    if(!gameOver && !dialogShown)
	    {
	        showPauseDialog();
	    }
	    dialogShown = false;
	    if(GameSettings.musicEnabled)
	        try
	        {
		        // Music runs through the same e() check and calls as in showPauseDialog and
		        // onPause, inside a try block.
		        if(bgMusic != null)
		        {
		            if(bgMusic.e())
		                bgMusic.g();
		            else
		                bgMusic.f();
		        }
	        } catch(Exception e)
	        {
	        } 
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onStart()
	{
	    super.onStart();
	    try
	    {
		    // Runs on every start; until i() has created adView nothing is requested, and any
		    // error is swallowed.
		    if(adView != null)
		        adView.loadAd(new AdRequest());
	    } catch(Exception e)
	    {
        } catch(Throwable t)
        {
	    }
	}

	@Override
	protected void onStop()
	{
	    super.onStop();
	}
}
