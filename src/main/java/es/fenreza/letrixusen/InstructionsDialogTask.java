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

final class InstructionsDialogTask implements Runnable {
        
    /*
     * Constructor.
     */
    InstructionsDialogTask(Game2 game) {
        this.game = game;
    }
    
    /*
     * Show the instructions dialog for the current mode (FACIL or DIFICIL).
     */
    @Override
    public final void run() {
        // Each run builds a new dialog and stores it in game.activeDialog, so the button listener
        // cancels this one and not an earlier dialog.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(game, R.style.MyTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
        LayoutInflater inflater = (LayoutInflater) game.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Children are addressed by index: 0 title, 1 body, 2 hidden, 3 button. Reordering the
        // cartel layout breaks these casts.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.cartel, null);
        TextView lbl = (TextView) layout.getChildAt(0);
        lbl.setPadding(0, 10, 0, 10);
        lbl.setTextColor(Color.RED);
        lbl.setGravity(Gravity.CENTER_HORIZONTAL);
        lbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
        lbl.setTypeface(GameSettings.typeface);
        // Only game type 4 selects the FACIL texts; every other value gets the DIFICIL title and,
        // below, the DIFICIL instructions.
        if (GameSettings.gameType == 4) {
            lbl.setText(game.getResources().getString(R.string.txtDerriboFacil));
        } else {
            lbl.setText(game.getResources().getString(R.string.txtDerriboDificil));
        }
        lbl = (TextView) layout.getChildAt(1);
        lbl.setTextColor(Color.BLUE);
        lbl.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        lbl.setTypeface(GameSettings.typeface);
        lbl.setPadding(0, 0, 0, 10);
        lbl.setGravity(Gravity.CENTER_HORIZONTAL);
        if (GameSettings.gameType == 4) {
            lbl.setText(game.getResources().getString(R.string.txtInstruccionesDF));
        } else {
            lbl.setText(game.getResources().getString(R.string.txtInstruccionesDD));
        }
        layout.getChildAt(2).setVisibility(View.GONE);
        // Button to continue playing.
        Button counterButton = (Button)layout.getChildAt(3);
        counterButton.setTypeface(GameSettings.typeface);
        counterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        counterButton.setOnClickListener(new InstructionsButtonListener(this));
        builder.setView(layout);
        // Back cannot dismiss the dialog, so the button, which starts the countdown, is the only
        // way to leave it.
        builder.setCancelable(false);
        game.activeDialog = builder.create();
        game.activeDialog.show();
    }

    final Game2 game;

}
