/*
 * Maps the uppercase letters A to Z onto indices 0 to 25 and keeps that one order across every
 * letter method: letterIndex converts a character, loadLetterTextures fills the slot with the same
 * index in GameSettings.letterTextures, and randomLetterIndex draws an index with a fixed weight
 * per letter. letterScore gives each uppercase letter a point value and gives 0 to anything else.
 * The load methods pass a texture atlas, the context, an image name and numbers to the same
 * library helper. The letter and multiplier loaders store their results in static GameSettings
 * fields, while the plus, clear and tick loaders return theirs to the caller. The class holds no
 * state of its own, since the singleton instance has no fields and every method is static.
 */
package es.fenreza.letrix.tiles;

import es.fenreza.letrix.common.GameParent;

import org.anddev.andengine.opengl.c.d.c;

/**
 * Letter tiles. Singleton
 *
 */
public final class LetterTiles {

    /**
     * Static instance, singleton.
     */
    private static LetterTiles instance = null;

    /**
     * Default private constructor, do not use instance constructors, use
     * LetterTiles.getInstance().
     */
    private LetterTiles() {
        // The object made here carries no data, so any caller can use the static methods without
        // ever calling getInstance.
        super();
    }

    /**
     * @param letter the letter to check
     * @return the index of the given letter, -2 if space and -1 if unknown
     */
    public static int letterIndex(char letter) {
        // Any character without a case keeps this -1, including lowercase letters, digits and
        // punctuation.
        int index = -1;

        switch (letter) {
        // A space gets its own code, -2, so a blank is kept apart from the -1 of an unrecognised
        // character.
        case ' ':
            index = -2;
            break;

        // Each letter's index is its position in the alphabet and matches a slot in
        // GameSettings.letterTextures, so 'D' gives 3, and slot 3 holds the d.png texture.
        case 'A':
            index = 0;
            break;

        case 'B':
            index = 1;
            break;

        case 'C':
            index = 2;
            break;

        case 'D':
            index = 3;
            break;

        case 'E':
            index = 4;
            break;

        case 'F':
            index = 5;
            break;

        case 'G':
            index = 6;
            break;

        case 'H':
            index = 7;
            break;

        case 'I':
            index = 8;
            break;

        case 'J':
            index = 9;
            break;

        case 'K':
            index = 10;
            break;

        case 'L':
            index = 11;
            break;

        case 'M':
            index = 12;
            break;

        case 'N':
            index = 13;
            break;

        case 'O':
            index = 14;
            break;

        case 'P':
            index = 15;
            break;

        case 'Q':
            index = 16;
            break;

        case 'R':
            index = 17;
            break;

        case 'S':
            index = 18;
            break;

        case 'T':
            index = 19;
            break;

        case 'U':
            index = 20;
            break;

        case 'V':
            index = 21;
            break;

        case 'W':
            index = 22;
            break;

        case 'X':
            index = 23;
            break;

        case 'Y':
            index = 24;
            break;

        case 'Z':
            index = 25;
            break;

        default:
            break;
        }

        return index;
    }

    /**
     * Use this method to obtain the instance.
     * 
     * @return the LetterTiles instance
     */
    public static LetterTiles getInstance() {
        // The object is built on the first call only, and every later call returns that same
        // object.
        if (instance == null) {
            instance = new LetterTiles();
        }

        return instance;
    }

    /**
     * Loads the button texture.
     * 
     * @param context the context
     * @param textureAtlas the texture atlas
     * 
     * @return the button texture
     */
    public static org.anddev.andengine.opengl.c.d.b loadPlusTexture(
            GameParent context, org.anddev.andengine.opengl.c.a.a.a_2 textureAtlas) {
        // Nothing is stored here, so the caller must keep the returned value; the only inputs that
        // change from the clear and tick loaders are the image name and this number.
        return org.anddev.andengine.opengl.c.a.a.b.a(textureAtlas, context, "plus.png",
                704);
    }

    /**
     * Loads the letter textures from the two given texture atlases.
     * 
     * @param context the context
     * @param textureAtlas1 the first texture atlas
     * @param textureAtlas2 the second texture atlas
     */
    public static void loadLetterTextures(GameParent context,
            org.anddev.andengine.opengl.c.a.a.a_2 textureAtlas1,
            org.anddev.andengine.opengl.c.a.a.a_2 textureAtlas2) {
        // Each call makes a fresh 26-slot array and replaces any earlier one, so slot i always
        // ends up holding the letter for which letterIndex returns i.
        GameSettings.letterTextures = new c[26];
        // Letters A to P, which is 16 images, go into the first atlas, and the number passed rises
        // by 64 per letter, from 0 for a.png to 960 for p.png.
        GameSettings.letterTextures[0] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "a.png", 0, 2);
        GameSettings.letterTextures[1] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "b.png", 64, 2);
        GameSettings.letterTextures[2] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "c.png", 128, 2);
        GameSettings.letterTextures[3] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "d.png", 192, 2);
        GameSettings.letterTextures[4] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "e.png", 256, 2);
        GameSettings.letterTextures[5] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "f.png", 320, 2);
        GameSettings.letterTextures[6] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "g.png", 384, 2);
        GameSettings.letterTextures[7] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "h.png", 448, 2);
        GameSettings.letterTextures[8] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "i.png", 512, 2);
        GameSettings.letterTextures[9] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "j.png", 576, 2);
        GameSettings.letterTextures[10] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "k.png", 640, 2);
        GameSettings.letterTextures[11] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "l.png", 704, 2);
        GameSettings.letterTextures[12] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "m.png", 768, 2);
        GameSettings.letterTextures[13] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "n.png", 832, 2);
        GameSettings.letterTextures[14] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "o.png", 896, 2);
        GameSettings.letterTextures[15] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas1, context, "p.png", 960, 2);
        // The second atlas takes the remaining ten letters, Q to Z, and its numbers start again at
        // 0 and rise by 64 up to 576 for z.png.
        GameSettings.letterTextures[16] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas2, context, "q.png", 0, 2);
        GameSettings.letterTextures[17] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas2, context, "r.png", 64, 2);
        GameSettings.letterTextures[18] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas2, context, "s.png", 128, 2);
        GameSettings.letterTextures[19] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas2, context, "t.png", 192, 2);
        GameSettings.letterTextures[20] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas2, context, "u.png", 256, 2);
        GameSettings.letterTextures[21] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas2, context, "v.png", 320, 2);
        GameSettings.letterTextures[22] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas2, context, "w.png", 384, 2);
        GameSettings.letterTextures[23] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas2, context, "x.png", 448, 2);
        GameSettings.letterTextures[24] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas2, context, "y.png", 512, 2);
        GameSettings.letterTextures[25] = org.anddev.andengine.opengl.c.a.a.b
                .a(textureAtlas2, context, "z.png", 576, 2);
    }

    /**
     * Returns a random letter index.
     * 
     * @return a random letter index weighted by the frequency of the letter
     */
    public static int randomLetterIndex() {
        // This -1 would only survive if no range matched, but the ranges below join end to end
        // from 0 to past 9999, so every drawn value picks a letter.
        int index = -1;

        // Math.random() is in [0, 1), so after the cast truncates, letterInt is always 0 to
        // 9999. For example, 0.3 gives 3000, which falls in 2941..3164 and returns index 5 (F).
        int letterInt = (int) (Math.random() * 10000);

        // Every range is inclusive at both ends, and its width out of 10000 sets how often its
        // letter comes up; E, for instance, spans 1672 to 2940, which is 1269 values, or about
        // 12.7 percent of draws.
        if ((letterInt >= 0) && (letterInt <= 816)) {
            index = 0; // a - 8,16%
        } else if ((817 <= letterInt) && (letterInt <= 966)) {
            index = 1; // b - 1,50%
        } else if ((967 <= letterInt) && (letterInt <= 1245)) {
            index = 2; // c - 2,78%
        } else if ((1246 <= letterInt) && (letterInt <= 1671)) {
            index = 3; // d - 4,25%
        } else if ((1672 <= letterInt) && (letterInt <= 2940)) {
            index = 4; // e - 12,68%
        } else if ((2941 <= letterInt) && (letterInt <= 3164)) {
            index = 5; // f - 2,23%
        } else if ((3165 <= letterInt) && (letterInt <= 3365)) {
            index = 6; // g - 2,00%
        } else if ((3366 <= letterInt) && (letterInt <= 3976)) {
            index = 7; // h - 6,10%
        } else if ((3977 <= letterInt) && (letterInt <= 4670)) {
            index = 8; // i - 6,94%
        } else if ((4671 <= letterInt) && (letterInt <= 4686)) {
            // The narrowest ranges give the rarest letters: J covers 4671 to 4686, which is 16
            // values, and Q below covers only 7028 and 7029.
            index = 9; // j - 0,15%
        } else if ((4687 <= letterInt) && (letterInt <= 4764)) {
            index = 10; // k - 0,77%
        } else if ((4765 <= letterInt) && (letterInt <= 5165)) {
            index = 11; // l - 4,00%
        } else if ((5166 <= letterInt) && (letterInt <= 5406)) {
            index = 12; // m - 2,41%
        } else if ((5407 <= letterInt) && (letterInt <= 6082)) {
            index = 13; // n - 6,75%
        } else if ((6083 <= letterInt) && (letterInt <= 6833)) {
            index = 14; // o - 7,51%
        } else if ((6834 <= letterInt) && (letterInt <= 7027)) {
            index = 15; // p - 1,93%
        } else if ((7028 <= letterInt) && (letterInt <= 7029)) {
            index = 16; // q - 0,02%
        } else if ((7030 <= letterInt) && (letterInt <= 7628)) {
            index = 17; // r - 5,99%
        } else if ((7629 <= letterInt) && (letterInt <= 8261)) {
            index = 18; // s - 6,32%
        } else if ((8262 <= letterInt) && (letterInt <= 9167)) {
            index = 19; // t - 9,05%
        } else if ((9168 <= letterInt) && (letterInt <= 9443)) {
            index = 20; // u - 2,75%
        } else if ((9444 <= letterInt) && (letterInt <= 9541)) {
            index = 21; // v - 0,97%
        } else if ((9542 <= letterInt) && (letterInt <= 9778)) {
            index = 22; // w - 2,36%
        } else if ((9779 <= letterInt) && (letterInt <= 9794)) {
            index = 23; // x - 0,16%
        } else if ((9795 <= letterInt) && (letterInt <= 9992)) {
            index = 24; // y - 1,97%
        } else if ((9993 <= letterInt) && (letterInt <= 10001)) {
            // letterInt never goes above 9999, so Z actually covers 9993 to 9999, which is 7 of
            // the 10000 possible values.
            index = 25; // z - 0,09%
        }

        return index;
    }

    /**
     * Get the score of a letter.
     * 
     * @param letter the letter to get the score
     * 
     * @return the score of the given letter if any, 0 if letter is not
     *         recognized
     */
    public static int letterScore(char letter) {
        // The default branch also sets 0, so a lowercase letter, a space or any other character
        // scores 0, just as letterIndex rejects them.
        int score = 0;

        // Only uppercase letters are matched; Q and Z are worth 10, J and X 8, and common letters
        // such as E, A, S and T only 1.
        switch (letter) {
        case 'A':
            score = 1;
            break;

        case 'B':
            score = 3;
            break;

        case 'C':
            score = 3;
            break;

        case 'D':
            score = 2;
            break;

        case 'E':
            score = 1;
            break;

        case 'F':
            score = 4;
            break;

        case 'G':
            score = 2;
            break;

        case 'H':
            score = 4;
            break;

        case 'I':
            score = 1;
            break;

        case 'J':
            score = 8;
            break;

        case 'K':
            score = 5;
            break;

        case 'L':
            score = 1;
            break;

        case 'M':
            score = 3;
            break;

        case 'N':
            score = 1;
            break;

        case 'O':
            score = 1;
            break;

        case 'P':
            score = 3;
            break;

        case 'Q':
            score = 10;
            break;

        case 'R':
            score = 1;
            break;

        case 'S':
            score = 1;
            break;

        case 'T':
            score = 1;
            break;

        case 'U':
            score = 1;
            break;

        case 'V':
            score = 4;
            break;

        case 'W':
            score = 4;
            break;

        case 'X':
            score = 8;
            break;

        case 'Y':
            score = 4;
            break;

        case 'Z':
            score = 10;
            break;

        default:
            score = 0;
            break;
        }

        return score;
    }

    /**
     * Loads the button texture.
     * 
     * @param context the context
     * @param textureAtlas the texture atlas
     * 
     * @return the button texture
     */
    public static org.anddev.andengine.opengl.c.d.b loadClearTexture(
            GameParent context, org.anddev.andengine.opengl.c.a.a.a_2 textureAtlas) {
        // This works like loadPlusTexture but passes clear.png and 768, and the result is again
        // returned and not stored.
        return org.anddev.andengine.opengl.c.a.a.b.a(textureAtlas, context, "clear.png",
                768);
    }

    /**
     * Loads the button texture.
     * 
     * @param context the context
     * @param textureAtlas the texture atlas
     * 
     * @return the button texture
     */
    public static org.anddev.andengine.opengl.c.d.b loadTickTexture(GameParent context,
            org.anddev.andengine.opengl.c.a.a.a_2 textureAtlas) {
        // This works like loadPlusTexture but passes tick.png and 832, and the caller keeps the
        // returned value.
        return org.anddev.andengine.opengl.c.a.a.b.a(textureAtlas, context, "tick.png",
                832);
    }

    /**
     * Loads the multiplier texture.
     * 
     * @param context the context
     * @param textureAtlas the texture atlas
     */
    public static void loadMultiplierTexture(GameParent context,
            org.anddev.andengine.opengl.c.a.a.a_2 textureAtlas) {
        // Unlike the button loaders, this stores its result in GameSettings.multiplierTexture and
        // returns nothing, and it passes a trailing 1 where each letter load passes 2.
        GameSettings.multiplierTexture = org.anddev.andengine.opengl.c.a.a.b.a(
                textureAtlas, context, "0x.png", 896, 1);
    }
}
