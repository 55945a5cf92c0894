package es.fenreza.letrix.tiles;

import android.graphics.Typeface;

import es.fenreza.letrix.common.GameParent;

/**
 * Settings and results shared by the menu and the games, as static fields. The menu reaches the
 * same fields through AppValues.
 */
public class GameSettings {

    public static boolean soundEnabled;
    public static boolean musicEnabled;
    // 0 tour, 1 killer, 2 derribo
    public static int gameMode;
    // 0 easy, 1 hard
    public static int difficulty;
    // 0 tour easy, 1 tour hard, 2 killer easy, 3 killer hard, 4 derribo easy, 5 derribo hard
    public static int gameType;
    public static int maxLevel;
    public static int bestScore;
    public static String bestWord = "";
    public static int lastScore;
    public static String lastWord;
    // Tab the menu opens when it comes back to the front
    public static String pendingTab;
    public static Typeface typeface;
    // The running game
    public static GameParent game;

    public static final String bestWordKey0 = "b_word0";
    public static final String bestWordKey1 = "b_word1";
    public static final String bestWordKey2 = "b_word2";
    public static final String bestWordKey3 = "b_word3";
    public static final String bestWordKey4 = "b_word4";
    public static final String bestWordKey5 = "b_word5";

    public static org.anddev.andengine.opengl.c.d.c[] letterTextures;
    public static org.anddev.andengine.opengl.c.d.c multiplierTexture;
    public static org.anddev.andengine.opengl.c.d.c[] multiplierRegions;
}
