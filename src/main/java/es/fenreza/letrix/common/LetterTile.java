package es.fenreza.letrix.common;

/**
 * A tile on the board: a letter A to Z, a plain stone ' ' or a numbered stone '1' to '8', in a
 * column from 2 to 6. Frame 0 is the normal look and frame 1 the selected one.
 */
public class LetterTile extends org.anddev.andengine.d.e.b {

    private final char letter;
    private int column;
    private boolean selected;

    LetterTile(float x, float y, org.anddev.andengine.opengl.c.d.c region, char letter, int column) {
        super(x, y, region);
        this.letter = letter;
        this.column = column;
    }

    public char getLetter() {
        return letter;
    }

    public int getColumn() {
        return column;
    }

    void setColumn(int column) {
        this.column = column;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
