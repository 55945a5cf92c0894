// Stand-in for the engine's changeable text: keeps its text (at most maxChars characters, any
// length without a maximum) and estimates its width from the font size (nothing is drawn).
package org.anddev.andengine.d.f;

import org.anddev.andengine.d.Entity;

public class a_2 extends Entity {
    private final org.anddev.andengine.opengl.b.a_2 font;
    private final int maxChars;
    private volatile String text = "";

    public a_2(float x, float y, org.anddev.andengine.opengl.b.a_2 font, String text, int maxChars) {
        this.x = x;
        this.y = y;
        this.font = font;
        this.maxChars = maxChars;
        a(text);
    }

    public a_2(org.anddev.andengine.opengl.b.a_2 font, String text) {
        this(0, 0, font, text, Integer.MAX_VALUE);
    }

    /** setText: longer text is cut to maxChars; null becomes "". */
    public void a(String newText) {
        String t = newText == null ? "" : newText;
        text = t.length() > maxChars ? t.substring(0, Math.max(0, maxChars)) : t;
    }

    public String getText() {
        return text;
    }

    /** getWidth */
    public float f() {
        float size = font == null ? 0 : font.getSize();
        return text.length() * size * 0.5f;
    }
}
