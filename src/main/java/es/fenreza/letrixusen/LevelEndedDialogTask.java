/*
 * Runnable that builds and shows the end-of-level dialog for Game2 from the cartel layout. The
 * first child holds the ENDED_LEVEL title and the second holds the score and longest word. The
 * third is hidden, and the fourth is the button wired to NextLevelButtonListener.
 * setCancelable(false) keeps the back key from dismissing it, and storing the dialog in
 * game.activeDialog lets that listener cancel it.
 */
package es.fenreza.letrixusen;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.fenreza.letrix.tiles.GameSettings;

final class LevelEndedDialogTask implements Runnable {
    
    LevelEndedDialogTask(Game2 game) {
        this.game = game;
    }
    
    /*
     * Show an alert dialog with the ENDED_LEVEL message, the current score
     * and the longest word found. Its button starts the next level.
     */
    @Override
    public final void run() {
        // A new dialog replaces game.activeDialog, which NextLevelButtonListener cancels.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(game, R.style.MyTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
        LayoutInflater inflater = (LayoutInflater) game.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.cartel, null);
        // Children are addressed by index, so cartel must keep TextViews at 0 and 1 and a Button
        // at 3, or these casts fail.
        TextView lbl = (TextView) layout.getChildAt(0);
        lbl.setTextColor(Color.BLUE);
        lbl.setPadding(0, 10, 0, 10);
        lbl.setGravity(Gravity.CENTER_HORIZONTAL);
        lbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
        lbl.setText(game.getResources().getString(R.string.ENDED_LEVEL));
        lbl.setTypeface(GameSettings.typeface);
        lbl = (TextView) layout.getChildAt(1);
        lbl.setTextColor(Color.BLUE);
        lbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        lbl.setTypeface(GameSettings.typeface);
        lbl.setPadding(0, 0, 0, 10);
        lbl.setGravity(Gravity.CENTER_HORIZONTAL);
        // With score 350 and longest word casa, the text reads SCORE: 350, then a blank line,
        // LONGEST_WORD: and casa on its own line.
        String message = game.getResources().getString(R.string.SCORE) + ": " + String.valueOf(game.score);
        message += "\n\n" + game.getResources().getString(R.string.LONGEST_WORD) + ":\n";
        message += game.longestWord;
        lbl.setText(message);
        lbl.setTypeface(GameSettings.typeface);
        // The third child is hidden because this dialog uses only the two labels and the button.
        layout.getChildAt(2).setVisibility(View.GONE);
        // Button to continue playing.
        Button nextLevelButton = (Button)layout.getChildAt(3);
        nextLevelButton.setTypeface(GameSettings.typeface);
        nextLevelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        nextLevelButton.setOnClickListener(new NextLevelButtonListener(this));
        builder.setView(layout);
        builder.setCancelable(false);
        game.activeDialog = builder.create();
        game.activeDialog.show();
    }
    
    final Game2 game;

}
