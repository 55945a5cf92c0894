/*
 * Runs the game's front end as one tabbed screen. onCreate builds nine tabs, looks up and styles
 * their text views, restores the sound and music flags from LETRIX_PREFS and loads the menu
 * sounds. The field currentTab, kept current by onTabChanged and onResume, decides how onClick and
 * onKeyDown react, so each tap or back press is read against the visible tab. Choices reach other
 * screens through static fields of AppValues (mode, difficulty, game type, highest level) and
 * through intent extras when Game, Game2 or MultiGame is started. When one of those returns,
 * onResume can jump to the tab named in AppValues.pendingTab and redraw the level grid or the
 * end-of-game scores.
 */
package es.fenreza.letrixusen;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import es.fenreza.letrix.common.GetAppURLTask;
import es.fenreza.letrix.values.AppValues;

/**
 * The activity is its own click listener for every menu view and level button, and its own
 * tab-change listener, so all user input passes through onClick and onTabChanged.
 */
public class MarcoAct extends TabActivity implements View.OnClickListener, TabHost.OnTabChangeListener{
	
	
	/**
	 * The three multiplayer-menu entries; onClick compares clicked ids against them only while
	 * currentTab is TAB_MENU_MP.
	 */
	private TextView mpInstructions;
	private TextView startServer;
	private TextView startClient;
	
	/**
	 * Loaded once in onCreate and set on the tab host on every tab change.
	 */
	private Animation tabAnimation;
	
	/**
	 * Shared by the share, contact, recommend and contact-confirmation dialogs; each new dialog
	 * overwrites the previous reference.
	 */
	AlertDialog.Builder dialogBuilder;
	AlertDialog dialog ;
	
	/**
	 * The five players are created together in onCreate and released in onDestroy. Each start call
	 * sits in its own try, so an exception from one player only loses that sound.
	 */
	private MediaPlayer levelPassedSound = null;
	MediaPlayer buttonSound     		 = null;
	private MediaPlayer pageSound       = null;
	
	private TextView  musicText;
	private TextView  soundText;
	private ImageView musicIcon;
	private ImageView soundIcon;
	private TextView howToPlay;
	private TextView play;
	private TextView results;
	private TextView share;
	private TextView contact;
	private TextView about;
	
	private TextView tourEasy; 
	private TextView tourHard;
	private TextView killerEasy;
	private TextView killerHard;
	private TextView derriboEasy;
	private TextView derriboHard;
	private TextView multiGame;
	
	private TextView upgrade;
	
	/**
	 * Tag of the visible tab. onClick, onKeyDown and onResume call equals on it, so it must be set
	 * before any input arrives; onCreate assigns it right after the tabs are built.
	 */
	private String currentTab;
	/**
	 * Stays null if creating the banner fails, which is why onPause, onResume and onDestroy check
	 * it before use.
	 */
	private AdView adView;
	
	/**
	 * Header and scroll host of the level selector; the scroll view holds at most one child, the
	 * grid built by populateLevelSelector.
	 */
	private TextView headerSelector;
	private ScrollView scrollSelector;
	
	private LayoutInflater inflater = null;
	/**
	 * Created on the first showToast call and reused for every later toast.
	 */
	LinearLayout toastLayout = null;
	private MediaPlayer levelStartSound = null;
	private MediaPlayer levelLockedSound = null;
	
	
	//-------------------------------------------
    // Devuelve el valor en píxeles de un tamaño dp
    //-------------------------------------------
	private int dpToPixels(int dp) {
		// Uses TypedValue.applyDimension and truncates the result: at density 1.5, 65 dp gives
		// 97.5 and returns 97. Used for the about dialog's button size and padding.
		Resources r = getResources();
		DisplayMetrics metrics = r.getDisplayMetrics();
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
		                                         dp, 
		                                         metrics);
	    return px;
	}

	//-------------------------------------------
    // Devuelve el valor en píxeles de un tamaño dp
    //-------------------------------------------
	private static int dpToPixels(Context context, int dp) {
		// Rounds to the nearest pixel instead of truncating: at density 1.5, 15 dp gives 22.5 +
		// 0.5 = 23 px. The toasts and the level text call it through this, which Java allows for a
		// static method.
		final float scale = context.getResources().getDisplayMetrics().density;
		int px = (int) (dp * scale + 0.5f);
	    return px;
	}
	
	//-------------------------------------------
    // Obtiene el nombre de la versión
    //-------------------------------------------
	final String getVersionName() {
	    // Reads versionName from the package manager; any exception from the lookup leaves the
	    // empty string as the result.
	    String versionName = "";
	    
	    try {
	          PackageInfo packageInfo = getPackageManager().getPackageInfo(
	            getPackageName(), 0);
	          versionName = packageInfo.versionName;
	    }
	    catch (Exception e) {
	      
	    }
	    return versionName;
	}
	
	//-------------------------------------------
    // Comparte la aplicación con otra app
    //-------------------------------------------
	void shareApp() {
		// Builds a plain-text send intent whose subject joins the app name, the version and a
		// fixed phrase, and lets the user pick the target app through a chooser. After starting it
		// the main tab is selected, so the screen behind is the main tab when the user comes back.
		try {
			String versionName = getVersionName();
			String subject = getResources().getString(R.string.app_name) + " " + versionName + ": "
					+ getResources().getString(R.string.txtAsuntoCompartir);
			
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.txtTextoCompartir));
			startActivity(Intent.createChooser(intent, getResources().getString(R.string.txtCompartirCon)));
			showMainTab();
		} catch (ActivityNotFoundException e) {
			// no hay ninguna app para compartir
			dialogBuilder = new AlertDialog.Builder(this);
			
			// No app accepts the intent: a non-cancelable dialog with a single OK button explains
			// it, and its listener decides what happens next.
			TextView texto  = new TextView(this); 
			texto.setPadding(7, 5, 7, 5);
			texto.setText(R.string.txtNoHayApp);
			dialogBuilder.setView(texto);
			
			dialogBuilder
				.setCancelable(false)
				.setPositiveButton(
						getResources().getText(R.string.OK),
						new ConfirmQuitDialogListener(this));
			
			dialog = dialogBuilder.create();
			dialog.setTitle(getResources().getText(R.string.txtTituloNoApp));
			dialog.setIcon(R.drawable.icon_error);
			dialog.show();
		} catch (Exception e) {
			// Any other failure just returns to the main tab.
			showMainTab();
		}
	}
	
	//-------------------------------------------
    // Abre el correo para contactar
    //-------------------------------------------
	void sendContactMail() {
		// The message/rfc822 type limits the send intent to apps that handle mail; recipient and
		// subject (app name plus version) are prefilled and no body is set.
		try {
			String versionName = getVersionName();
			String subject = getResources().getString(R.string.app_name) + " " + versionName;
			
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@mail.example"});
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.setType("message/rfc822");
			startActivity(intent);
			showMainTab();
		} catch (ActivityNotFoundException e) {
			// no hay ninguna app de correo
			dialogBuilder = new AlertDialog.Builder(this);
			
			// Same shape as the dialog in shareApp, but without padding on the text and with its
			// own listener.
			TextView texto  = new TextView(this); 
			texto.setText(R.string.txtNoHayAppMail);
			dialogBuilder.setView(texto);
			
			dialogBuilder
				.setCancelable(false)
				.setPositiveButton(
						getResources().getText(R.string.OK),
						new ConfirmRestartDialogListener(this));
			
			dialog = dialogBuilder.create();
			dialog.setTitle(getResources().getText(R.string.txtTituloContactoMail));
			dialog.setIcon(R.drawable.icon_error);
			dialog.show();
		} catch (Exception e) {
			// Any other failure closes this activity, unlike shareApp, which only returns to the
			// main tab.
			finish();
		}
	}
	
	//-------------------------------------------
    // Se encarga de realizar los cambios en la configuración
    //-------------------------------------------
	private void toggleSetting(String key) {
		// Flips the static flag named by key, shows its icon only while the flag is on, and stores
		// it in LETRIX_PREFS under the same key that onCreate reads back with default true. A key
		// other than the two handled here does nothing.
		if ("prop_sonido".equals(key)) {
			if (AppValues.soundEnabled) {
				AppValues.soundEnabled = false;
				soundIcon.setVisibility(View.INVISIBLE);
			} else {
				AppValues.soundEnabled = true;
				soundIcon.setVisibility(View.VISIBLE);
			}
			
			SharedPreferences prefs = getSharedPreferences(
					"LETRIX_PREFS", MODE_PRIVATE);

			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("prop_sonido", AppValues.soundEnabled);
			// commit writes synchronously, so the new value is stored before the method returns.
			editor.commit();
		}
		
		if ("prop_musica".equals(key)) {  
			if (AppValues.musicEnabled) {
				AppValues.musicEnabled = false;
				musicIcon.setVisibility(View.INVISIBLE);
			} else {
				AppValues.musicEnabled = true;
				musicIcon.setVisibility(View.VISIBLE);
			}
			
			SharedPreferences prefs = getSharedPreferences(
					"LETRIX_PREFS", MODE_PRIVATE);
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("prop_musica", AppValues.musicEnabled);
			editor.commit();
		}
		
	}

	
	 //-------------------------------------------
    // Muestra la pantalla de selección
    //-------------------------------------------
	private void populateLevelSelector() {
	    	
	    		// Reads the highest unlocked level for the current mode and difficulty, publishes
	    		// it in AppValues.maxLevel for onClick, and fills the scroll view with rows of
	    		// four numbered buttons followed by a note. The scroll view must be empty first,
	    		// because a ScrollView accepts only one direct child; both callers clear it before
	    		// calling.
	    		SharedPreferences prefs = getSharedPreferences("LETRIX_PREFS", MODE_PRIVATE);
	    		
	    		// gameMode 0 reads keys 1 and 2 by difficulty; any other gameMode reads keys 3 and
	    		// 4. The default of 1 keeps level 1 open when nothing has been saved yet.
	    		int  maxL     = 1;
	    		if (AppValues.gameMode==0) {
	    			if (AppValues.difficulty==0) {
	    				// "prop_max_nivel_1", : EASY MODE
	    				maxL=  prefs.getInt("prop_max_nivel_1", 1); 
	    				headerSelector.setText( getResources().getString(R.string.TOUR_EASY) + " - " + getResources().getString(R.string.TXT_HEADER_SELECTOR));
	    			} else {
	    				// "prop_max_nivel_2", : HARD  MODE
	    				maxL= prefs.getInt("prop_max_nivel_2", 1);
	    				headerSelector.setText( getResources().getString(R.string.TOUR_HARD) + " - " + getResources().getString(R.string.TXT_HEADER_SELECTOR));
	    			}
	    		} else {
	    			if (AppValues.difficulty==0) {
	    				// "prop_max_nivel_3", : EASY MODE
	    				maxL= prefs.getInt("prop_max_nivel_3", 1);
	    				headerSelector.setText( getResources().getString(R.string.KILL_EASY) + " - " + getResources().getString(R.string.TXT_HEADER_SELECTOR));
	    			} else {
	    				// "prop_max_nivel_4",: HARD MODE
	    				maxL= prefs.getInt("prop_max_nivel_4", 1);  
	    				headerSelector.setText( getResources().getString(R.string.KILL_HARD) + " - " + getResources().getString(R.string.TXT_HEADER_SELECTOR));
	    			}
	    		}
	    		
        		// highest unlocked level
        		AppValues.maxLevel=maxL;
        		
        		// buttons
        		int buttonsPerRow=4;    // number of buttons wide
        		// One row more than the full rows needed, with a floor of four. maxLevel 5: 5/4+1
        		// = 2, raised to 4 rows, so 16 buttons with 1 to 5 open. maxLevel 20: 6 rows and
        		// 24 buttons, 21 to 24 closed. maxLevel 16: 5 rows, so a full row of closed levels
        		// follows.
        		int buttonRows= AppValues.maxLevel/buttonsPerRow + 1; 
        		
        		// a minimum number of rows
        		int minRows=4;  
        		if (buttonRows<minRows) {
        			buttonRows = minRows;
        		}
        		
        		// Runs on across rows, so row i holds levels 4i+1 to 4i+4.
        		int levelCounter=1;
        		
        	    // Each drawable instance is reused as the background of every open or every closed
        	    // button.
        	    Drawable background_opened 	= getResources().getDrawable(R.drawable.opened);
        	    Drawable background_closed 	= getResources().getDrawable(R.drawable.closed);
          	    
        	    ScrollView scroller 		= (ScrollView) findViewById(R.id.scrollSelector);
        	    
        	    LinearLayout selector_layout = new LinearLayout(this);
        		selector_layout.setOrientation(LinearLayout.VERTICAL);
        		
        		// The grid layout is attached before its rows are filled; rows show up as they are
        		// added.
        		scroller.addView(selector_layout);
        	    
        	    DisplayMetrics metrics   	= new DisplayMetrics();
        	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
        	    int wid					 	= metrics.widthPixels;
        	    
        	    // Square buttons one sixth of the screen width: on a 720 px wide screen each is
        	    // 120 px, and a row of four takes 480 px, centred by the row's gravity.
        	    int butw				 = wid/6;          // button width
        	        	    
        	    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(butw, butw);
        	    for (int i=0;i<buttonRows;i++) {
        	    	LinearLayout each_row = new LinearLayout( this );
        			each_row.setOrientation(LinearLayout.HORIZONTAL);
        			each_row.setGravity(Gravity.CENTER);
        			each_row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        			
        	    	Button button1 = new Button(this);
        	        button1.setTypeface(AppValues.typeface);
        	        button1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        	        
        	    	// Open when the number is at or below the highest unlocked level. Closed
        	    	// buttons stay clickable, so onClick can play the locked sound and show a
        	    	// warning.
        	    	if (levelCounter<=AppValues.maxLevel) {
        	    		button1.setBackgroundDrawable(background_opened); 
        	    	} else {
        	    		button1.setBackgroundDrawable(background_closed); 
        	    	}
        	    	// The label is the only record of the level number on the button; onClick
        	    	// parses it back.
        	    	button1.setText(""+levelCounter);
        	        button1.setLayoutParams(lparams);
        	        
        	        levelCounter++;
        	        
        	    	Button button2 = new Button(this);
        	        button2.setTypeface(AppValues.typeface);
        	        button2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        	        	        
        	        if (levelCounter<=AppValues.maxLevel) {
        	        	button2.setBackgroundDrawable(background_opened);
        	    	} else {
        	    		button2.setBackgroundDrawable(background_closed);
        	    	}        
        	        button2.setText(""+levelCounter);
        	        button2.setLayoutParams(lparams);
        	        levelCounter++;
        	        
        	    	Button button3 = new Button(this);
        	        button3.setTypeface(AppValues.typeface);
        	        button3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        	        	        
        	        if (levelCounter<=AppValues.maxLevel) {
        	        	button3.setBackgroundDrawable(background_opened);
        	    	} else {
        	    		button3.setBackgroundDrawable(background_closed);
        	    	}        
        	        button3.setText(""+levelCounter);
        	        button3.setLayoutParams(lparams);
        	        levelCounter++;
        	    	
        	        
        	    	Button button4 = new Button(this);
        	        button4.setTypeface(AppValues.typeface);
        	        button4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        	        	        
        	        if (levelCounter<=AppValues.maxLevel) {
        	        	button4.setBackgroundDrawable(background_opened);
        	    	} else {
        	    		button4.setBackgroundDrawable(background_closed);
        	    	}        
        	        button4.setText(""+levelCounter);
        	        button4.setLayoutParams(lparams);
        	        levelCounter++;
        	        
        	        // center text in buttons
        	        button1.setGravity(Gravity.CENTER_HORIZONTAL);
        	        button2.setGravity(Gravity.CENTER_HORIZONTAL);
        	        button3.setGravity(Gravity.CENTER_HORIZONTAL);
        	        button4.setGravity(Gravity.CENTER_HORIZONTAL);
        	        
        	        // Every button reports to this activity, where the TAB_LVLS branch of onClick
        	        // handles it.
        	        button1.setOnClickListener(this);
        	        button2.setOnClickListener(this);
        	        button3.setOnClickListener(this);
        	        button4.setOnClickListener(this);
        	        
        	        each_row.addView(button1);
            	    each_row.addView(button2);
            	    each_row.addView(button3);
            	    each_row.addView(button4);
            	    selector_layout.addView(each_row, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        	    }
        	    
        	    
        	    // text below the buttons about the remaining levels
        	    
        	    TextView text = new TextView(this);
        	    text.setTypeface(AppValues.typeface); 
     	    	text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
     	    	// Rounding conversion: 15 dp of padding on every side of the note.
     	    	int paddPixels=this.dpToPixels(this,15);
     	    	text.setGravity(Gravity.CENTER);
     	    	text.setPadding(paddPixels, paddPixels, paddPixels, paddPixels);
     	    	text.setTextColor(Color.BLUE);
        	   
     	    	// Mode 0 has a fixed set of levels and shows the more-levels-coming text; every
     	    	// other mode shows the infinite-levels text.
     	    	if (AppValues.gameMode==0) {
     	    		text.setText(getResources().getString(R.string.TXT_MORE_LEVELS_WAITING));
     	    	} else {
     	    		// infinite levels
     	    		text.setText(getResources().getString(R.string.TXT_INFINITE_LEVELS));
     	    	}
     	    	
     	    	
     	    	selector_layout.addView(text, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    }
	
	//-------------------------------------------
    // Muestra un Toast con algún mensaje
    //-------------------------------------------
	private void showToast(String message) {
		
	    // Shows message in red at 22 dp, centred at the top of the screen 30 px down, inside a
	    // layout inflated from R.layout.papel, for the short duration.
	    Toast toast = new Toast(getApplicationContext());
	    
	   
	    TextView texto = new TextView( this );
	    texto.setTextColor(Color.rgb(255, 80, 80));
	    texto.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
	    texto.setTypeface( AppValues.typeface );
	    
	    
	    texto.setPadding(10, 10,10, 10);
	    texto.setGravity(Gravity.CENTER);
	    texto.setText( message );
	    
	    toast.setDuration(Toast.LENGTH_SHORT);
	    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 30);
	    
	    // The layout is inflated once and kept; removeAllViews drops the previous message's text
	    // view so only the new one shows.
	    if (toastLayout == null) {
		    inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			toastLayout = (LinearLayout) inflater.inflate(R.layout.papel, null);		
	    }		    
	    toastLayout.removeAllViews();
	    toastLayout.addView(texto);
	    
	    toast.setView(toastLayout);
		toast.show();
	}
	
	 //-------------------------------------------
    // Muestra el tab principal
    //-------------------------------------------
	final void showMainTab() {
		// Selecting by tag goes through the tab host, and when the tab changes, onTabChanged
		// updates currentTab.
		TabHost tabs = getTabHost();
    	tabs.setCurrentTabByTag("TAB_MAIN");
		
	}
	
	/**
	 * Shows message in red at 25 dp with a 10 dp bottom padding, using the bare text view as the
	 * toast's view with no background layout.
	 */
	private void showTopToast(String message) {
		
	    TextView tex = new TextView(this);
	    tex.setTextColor(Color.rgb(255, 80, 80));
	    tex.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
	    tex.setTypeface( AppValues.typeface );
	    int padding= this.dpToPixels(this, 10);
	    tex.setPadding(0, 0, 0, padding);
	    tex.setGravity( Gravity.CENTER_HORIZONTAL );
	    tex.setText( message );
	    
	    Toast toast = new Toast(getApplicationContext());
	    // The later setGravity call replaces this one; the toast ends at top centre, shifted 15 dp
	    // right and 50 dp down after conversion to pixels.
	    toast.setGravity( Gravity.CENTER_VERTICAL, 0, 0);
	    
	    toast.setDuration(Toast.LENGTH_SHORT);
	    int offsetX= this.dpToPixels(this, 15);
	    int offsetY= this.dpToPixels(this, 50);
	    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, offsetX, offsetY);
	    
	    toast.setView(tex);
	    toast.show();
	
	}
	
	/**
	 * True only when Wi-Fi is enabled and the connection info carries a network id other than -1,
	 * the value WifiManager reports while not associated with a network. A missing WifiManager
	 * gives false.
	 */
	private boolean isWifiConnected() {
		
		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		
		if (wifiManager==null) {
			return false;
		}
		
		if (wifiManager.getWifiState()==WifiManager.WIFI_STATE_ENABLED) {
			if (wifiManager.getConnectionInfo().getNetworkId()!=-1) {
				return true;
			} else {
				return false;
			}
		}
		
		return false;
	}
	
	
	
	/**
	 * Dispatches on currentTab first and then on the clicked view's id. Inside a tab the checks
	 * are separate ifs, so a view that matches none does nothing. Menu choices store mode,
	 * difficulty and game type in AppValues before switching tabs or starting a game, because the
	 * level tab and the games read them from there.
	 */
	@Override
	public void onClick(View view) {
		
		// Main tab: music and sound toggle the settings, four entries open other tabs, and about
		// opens a dialog.
		if (this.currentTab.equals("TAB_MAIN")) {
			if (view.getId()==musicText.getId()) {
				this.toggleSetting("prop_musica");
			}
			if (view.getId()==soundText.getId()) {
				this.toggleSetting("prop_sonido");
			}
			if (view.getId()==howToPlay.getId()) {
				
				TabHost tabs = getTabHost();
		    	tabs.setCurrentTabByTag("TAB_TUTO");
			}
			if (view.getId()==play.getId()) {
				
	        	TabHost tabs = getTabHost();
	        	tabs.setCurrentTabByTag("TAB_MENU");
	        	
			}

			if (view.getId()==share.getId()) {
				
				TabHost tabs = getTabHost();
	        	// Switching to TAB_RECO makes onTabChanged open the recommend dialog.
	        	tabs.setCurrentTabByTag("TAB_RECO");
				
			}
			if (view.getId()==contact.getId()) {
	
				TabHost tabs = getTabHost();
	        	// TAB_CONT makes onTabChanged open the contact confirmation dialog.
	        	tabs.setCurrentTabByTag("TAB_CONT");

			}
			if (view.getId() == about.getId()) {
				//show about dialog
				
				String versionName="";
				try {
				 versionName = getVersionName();
				}
				catch (Exception e) {
					
				}
				
	        	// Not cancelable, so only the neutral OK button closes it, through
	        	// ResumeMusicDialogListener.
	        	AlertDialog.Builder builder = new AlertDialog.Builder(this); 
	        	
				builder.setCancelable(false).setNeutralButton(
							getResources().getText(R.string.OK),
							new ResumeMusicDialogListener(this));
				
				LinearLayout layout = new LinearLayout(this);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER_HORIZONTAL);
				
				TextView msgVersion = new TextView(this);
				msgVersion.setPadding(10, 10, 10, 10);
				msgVersion.setText("Version " + versionName);
				msgVersion.setGravity(Gravity.CENTER);
				
				layout.addView(msgVersion);				
				
				//--------------------------
				// adding the "My apps" button
				//--------------------------
				Button myappsbutton = new Button(this);
				myappsbutton.setText( getResources().getString(R.string.txtMyApps) );
				myappsbutton.setBackgroundResource(R.drawable.my_button);
				myappsbutton.setGravity(Gravity.CENTER);
				myappsbutton.setOnClickListener(new OpenMarketClickListener(this));
				layout.addView(myappsbutton);

				//--------------------------
				// adding the twitter button
				//--------------------------
				Button twitterButton = new Button(this);
				// A 65 dp square with 7 dp padding, both through the truncating conversion.
				LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(this.dpToPixels(65), this.dpToPixels(65));
				
				twitterButton.setLayoutParams( lparams);
				int paddingPub = this.dpToPixels(7);
				twitterButton.setPadding(paddingPub, paddingPub, paddingPub, paddingPub);
				twitterButton.setBackgroundResource(R.drawable.twitter);
				twitterButton.setGravity(Gravity.CENTER);
				twitterButton.setOnClickListener(new TwitterClickListener(this));
				layout.addView(twitterButton);
								
				TextView msgThanks = new TextView(this);
				msgThanks.setPadding(10, 10, 10, 10);
				msgThanks.setGravity(Gravity.CENTER);
				msgThanks.setText(R.string.txtGracias);
				layout.addView(msgThanks);				
			
				
				builder.setView(layout);
				
		    	AlertDialog alert = builder.create(); 
		    	
		    	// The dialog's window exists once create has run, so its background can be set
		    	// before show.
		    	alert.getWindow().setBackgroundDrawableResource(R.color.myLightGray);
		    	
		    	alert.setTitle(getResources().getText(R.string.app_name));
		    	alert.setIcon(R.drawable.icon);
		    	alert.show();
				
			}
		} else 
			// Si estamos en el menu
			if (this.currentTab.equals("TAB_MENU")) {
			 if (view.getId()==tourEasy.getId()) {
          		// Tour easy is mode 0, difficulty 0, type 0. These must be set before the tab
          		// switch, because onTabChanged builds the level grid from them at once.
          		AppValues.gameMode=0;
          		AppValues.difficulty=0;
          		AppValues.gameType=0;
          		
          		TabHost tabs = getTabHost();
	        	tabs.setCurrentTabByTag("TAB_LVLS");
          		
			 }
			 if (view.getId()==tourHard.getId()) {
				 	// Tour hard uses type 1; onResume maps types 0 to 5 to mode names for the
				 	// end-of-game title.
				 	AppValues.gameMode=0;
	          		AppValues.difficulty=1;
	          		AppValues.gameType=1;
              		
	          		TabHost tabs = getTabHost();
		        	tabs.setCurrentTabByTag("TAB_LVLS");
              		
			 }
			 if (view.getId()==killerEasy.getId()) {
          		
					// Both killer entries only show the upgrade toast and change no state.
					showToast(this.getString(R.string.UPGRADE_TOAST));
			 }
			 if (view.getId()==killerHard.getId()) {
             		
				 	showToast(this.getString(R.string.UPGRADE_TOAST));

			 }
			 if (view.getId()==derriboEasy.getId()) {
	            	  
	            		// Derribo skips the level grid: mode 2 with type 4 (easy) or 5 (hard), and
	            		// Game2 starts directly with request code 0.
	            		AppValues.gameMode=2;
	              		AppValues.difficulty=0;
	              		AppValues.gameType=4;
	                    
	              		Intent intent = new Intent(this, Game2.class);
	              		setResult(RESULT_OK, intent);
	              		this.startActivityForResult(intent, 0);
              		
			 }
			 if (view.getId()==derriboHard.getId()) {
		            	  
	            		AppValues.gameMode=2;
	              		AppValues.difficulty=1;
	              		AppValues.gameType=5;
	                    
	              		Intent intent = new Intent(this, Game2.class);
	              		setResult(RESULT_OK, intent);
	              		this.startActivityForResult(intent, 0);
			 }
			 
			 
			 if (view.getId()==multiGame.getId()) {
          		
          		TabHost tabs = getTabHost();
	        	// Opens the multiplayer menu tab; its entries are handled in the TAB_MENU_MP
	        	// branch below.
	        	tabs.setCurrentTabByTag("TAB_MENU_MP");

             }
					
			 if (view.getId()==upgrade.getId()) {
					//show market, and show my game!
					try{
					// Opens the store page of the pro package with an ACTION_VIEW intent. Both
					// catch blocks show the same NO_MARKET_ERROR toast, the first when no app
					// handles the link.
					Intent intent = new Intent();
			        intent.setAction(Intent.ACTION_VIEW);
			        intent.setData(Uri.parse("market://details?id=es.fenreza.letrixusenpro"));
			        startActivity(intent);
					}
					catch( android.content.ActivityNotFoundException anfe ){
						 Toast.makeText(MarcoAct.this, getResources().getText( R.string.NO_MARKET_ERROR), Toast.LENGTH_SHORT).show();
					 } 
					catch( Exception e ){
						 Toast.makeText(MarcoAct.this, getResources().getText( R.string.NO_MARKET_ERROR), Toast.LENGTH_SHORT).show();
					 } 
				}
			
            
			} else {
				// Si estamos en la selección de nivel
				if (this.currentTab.equals("TAB_LVLS")) {
					
					// The click sound plays before the view is checked, so it sounds even for a
					// view that turns out not to be a Button.
					if (AppValues.soundEnabled) {
			    		try {
			    			buttonSound.start();
			    		} catch (Exception e) {}
			    	}		
					Button levelbtn=null; 
					int levelSelected;
					
		            // capturamos el botón
		            try  {
		                // A view that is not a Button ends the method here.
		                levelbtn = (Button) view;
		            } catch (java.lang.ClassCastException cce) {
		                return;
		            }
		            String textSelected = levelbtn.getText().toString();
		            // The label is parsed back to the level number; new Integer throws
		            // NumberFormatException on non-numeric text.
		            levelSelected=new Integer(textSelected);
					// level still locked
		            if (AppValues.maxLevel < levelSelected) {
						// Locked when the number is above maxLevel. With maxLevel 5, tapping 7
						// plays the locked sound and warns; tapping 3 plays the start sound and
						// launches Game with NIVEL_SELECCIONADO set to 3.
						if (AppValues.soundEnabled) {
				    		try {
				    			levelLockedSound.start();
				    		} catch (Exception e) {}
				    	}													
						// se muestra el aviso
		            	if (AppValues.gameMode==0) {
		            	    this.showTopToast(this.getString(R.string.LEVEL_NOT_REACHED));
		            	} else {
		            		// In modes other than 0 the upgrade text shows only when the number
		            		// equals Integer.MAX_VALUE; every other locked level gets
		            		// LEVEL_NOT_REACHED.
		            		if (Integer.MAX_VALUE <= levelSelected) {
		            			this.showTopToast(this.getString(R.string.UPGRADE_TOAST));		            			
		            		} else {
		            			this.showTopToast(this.getString(R.string.LEVEL_NOT_REACHED));
		            		}
		            	}
						
					} else {
						if (AppValues.soundEnabled) {
				    		try {
				    			levelStartSound.start();
				    		} catch (Exception e) {}
				    	}
						
						// The chosen level travels in the bundle under NIVEL_SELECCIONADO; request
						// code 0 is used as for the other games.
						Intent intent = new Intent(this, Game.class);
						Bundle bundle = new Bundle();
						bundle.putInt("NIVEL_SELECCIONADO", levelSelected);
									
						intent.putExtras(bundle);
						setResult(RESULT_OK, intent);
						this.startActivityForResult(intent,0);
					}	
		        }
					//Si estamos en la pantalla de fin de partida
				if (this.currentTab.equals("TAB_ENDG")) {
						// Upload and cancel both return to the menu tab.
						if (view.getId()==R.id.btnUpload) {
							
		        			// retornamos al menu
		        			TabHost tabs = getTabHost();
		  	              	tabs.setCurrentTabByTag("TAB_MENU");
	              		}	  			
						if (view.getId()==R.id.btnCancel) {
		        			TabHost tabs = getTabHost();
		  	              	tabs.setCurrentTabByTag("TAB_MENU");
						}
				}
				
				// Multiplayer menu: instructions open the multiplayer tutorial; server and client
				// start MultiGame with TIPO_MG set to SERVER or CLIENT, but only when
				// isWifiConnected reports a Wi-Fi network, otherwise a toast explains.
				if (this.currentTab.equals("TAB_MENU_MP")) {
					if (view.getId()==mpInstructions.getId()) {
						TabHost tabs = getTabHost();
		  	              	tabs.setCurrentTabByTag("TAB_TUTO_MP");
					 }
					if (view.getId()==startServer.getId()) {
						//Multiplayer, mode SERVER
						//----------------------------------
						if (this.isWifiConnected()) {
							Intent intent = new Intent(this, MultiGame.class);
							Bundle bundle = new Bundle();
							bundle.putString("TIPO_MG", "SERVER");
										
							intent.putExtras(bundle);
							setResult(RESULT_OK, intent);
							this.startActivityForResult(intent,0);
						} else {
							this.showToast(this.getString(R.string.ERROR_WIFI_MP));							
						}						
					 }					
					if (view.getId()==startClient.getId()) {
						//Multiplayer, mode Client
						//----------------------------------
						if (this.isWifiConnected()) {
							Intent intent = new Intent(this, MultiGame.class);
							Bundle bundle = new Bundle();
							bundle.putString("TIPO_MG", "CLIENT");
										
							intent.putExtras(bundle);
							setResult(RESULT_OK, intent);
							this.startActivityForResult(intent,0);
						} else {
							this.showToast(this.getString(R.string.ERROR_WIFI_MP));
						}
					 }
					
				}
			}
	}
	
	/**
	 * Order matters: requestWindowFeature must run before setContentView, since a window feature
	 * cannot be requested after content is added, and the typeface is loaded right after the
	 * layout because every later setTypeface call and the level grid use AppValues.typeface.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Enabling volume control 
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
				
		// Removing the app title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Removing the app status title bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.marco);
		AppValues.typeface = Typeface.createFromAsset(getAssets(), "font/another.ttf");
				
		// Any network in CONNECTED state is enough; GetAppURLTask.start runs only then, and any
		// exception here is swallowed so startup goes on.
		try {
			   // Need to check if a network is available
			   ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			   boolean connected= false;
			   if (cm!=null) {
			        NetworkInfo[] info = cm.getAllNetworkInfo();
			        if (info != null) {
			            for(int i = 0; i < info.length; i++){
			                if(info[i].getState() ==  NetworkInfo.State.CONNECTED)
			                {
			                	connected= true;
			                    break;
			                }
			            }
			        } 
			   }
			   
			   // only if a network is connected
			   if (connected) {
			   		GetAppURLTask.start(this);
			   }
		} catch (Exception e){}
		
		// Exceptions and other throwables from creating or attaching the banner are swallowed;
		// adView stays null if construction fails.
		try {            
            // Defining the AdView            
            adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
            adView.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            LinearLayout layout = (LinearLayout)findViewById(R.id.layoutAd);
            layout.addView(adView);
	    } catch (Exception ea){
         } catch (Throwable t) {
         }
		
		tabAnimation = AnimationUtils.loadAnimation(this, R.anim.scalerpageatras);
       
    	// TAB_CONT and TAB_RECO share the same content view; what differs between them is the
    	// dialog onTabChanged opens.
    	TabHost tabs = getTabHost();

		tabs.addTab(tabs.newTabSpec("TAB_MAIN")
				.setIndicator("TAB_MAIN")
				.setContent(R.id.mainTab));

		tabs.addTab(tabs.newTabSpec("TAB_LVLS")
				.setIndicator("TAB_LVLS")
				.setContent(R.id.levelSelectorTab));
		
		tabs.addTab(tabs.newTabSpec("TAB_MENU")
				.setIndicator("TAB_MENU")
				.setContent(R.id.menuTab));
		

		
    	tabs.addTab(tabs.newTabSpec("TAB_ENDG")
				.setIndicator("TAB_ENDG")
				.setContent(R.id.endGameTab));

    	tabs.addTab(tabs.newTabSpec("TAB_TUTO")
  				.setIndicator("TAB_TUTO")
  				.setContent(R.id.tutorialTab));
    	
    	tabs.addTab(tabs.newTabSpec("TAB_CONT")
  				.setIndicator("TAB_CONT")
  				.setContent(R.id.fondoazulTab));
    	
    	tabs.addTab(tabs.newTabSpec("TAB_RECO")
  				.setIndicator("TAB_RECO")
  				.setContent(R.id.fondoazulTab));
    	
    	tabs.addTab(tabs.newTabSpec("TAB_MENU_MP")
  				.setIndicator("TAB_MENU_MP")
  				.setContent(R.id.menuMPTab));

    	tabs.addTab(tabs.newTabSpec("TAB_TUTO_MP")
  				.setIndicator("TAB_TUTO_MP")
  				.setContent(R.id.tutorialMPTab));

    	// The first addTab already made TAB_MAIN current, so selecting it again need not fire a
    	// change; currentTab is therefore set explicitly so it is never null when input arrives.
    	tabs.setOnTabChangedListener(this);
    	tabs.setCurrentTabByTag("TAB_MAIN");
    	currentTab="TAB_MAIN";
        
		// Getting text fields
		musicText     = (TextView) this.findViewById(R.id.txtMusic);
		// Each id looked up here must exist in the marco layout; onClick compares clicked ids
		// against these fields.
		soundText     = (TextView) this.findViewById(R.id.txtSound);

		howToPlay	  = (TextView) this.findViewById(R.id.txtComoJugar); 
		play	      = (TextView) this.findViewById(R.id.txtJugar); 
		results	  	  = (TextView) this.findViewById(R.id.txtResultados); 
		share	      		  = (TextView) this.findViewById(R.id.txtCompartir);
		contact	  	  = (TextView) this.findViewById(R.id.txtContacto); 
		about		  = (TextView) this.findViewById(R.id.txtAbout); 
		
		mpInstructions	      = (TextView) this.findViewById(R.id.txtMPInstrucciones); 
		startServer	  = (TextView) this.findViewById(R.id.txtStartServer);
		startClient	  = (TextView) this.findViewById(R.id.txtStartClient); 
		
		
		// Getting image fields
		musicIcon		= (ImageView) this.findViewById(R.id.imgMusic); 
		soundIcon		= (ImageView) this.findViewById(R.id.imgSound);
		
		
		// Setting style
		musicText.setTypeface(AppValues.typeface); 
		soundText.setTypeface(AppValues.typeface); 
				
		howToPlay.setTypeface(AppValues.typeface); 
		play.setTypeface(AppValues.typeface); 
		results.setTypeface(AppValues.typeface); 
		share.setTypeface(AppValues.typeface); 
		contact.setTypeface(AppValues.typeface); 				
		about.setTypeface(AppValues.typeface); 	
		
		mpInstructions.setTypeface(AppValues.typeface); 
		startServer.setTypeface(AppValues.typeface); 	
		startClient.setTypeface(AppValues.typeface); 
		
		musicText.setOnClickListener(this);
		soundText.setOnClickListener(this);
		howToPlay.setOnClickListener(this);
		play.setOnClickListener(this);
		results.setOnClickListener(this);
		share.setOnClickListener(this);
		contact.setOnClickListener(this);
		about.setOnClickListener(this);		
		
		mpInstructions.setOnClickListener(this);
		startServer.setOnClickListener(this);
		startClient.setOnClickListener(this);
		

	    //------------------------------------------------
	    // Recupera los valores de preferencia
	    //------------------------------------------------
		// Getting preferences
		SharedPreferences prefs = getSharedPreferences(
				"LETRIX_PREFS", MODE_PRIVATE);
		
		// Both flags default to true when nothing is stored; toggleSetting writes the same keys.
		AppValues.soundEnabled = prefs.getBoolean(
				"prop_sonido", true);
		
		AppValues.musicEnabled = prefs.getBoolean(
				"prop_musica", true);
		
		//--------------------------
		// Fase inicial del menu
		//--------------------------
		//Actualizar la imagen que muestra su estado
		if (AppValues.musicEnabled) {
			musicIcon.setVisibility(View.VISIBLE);
		} else {
			musicIcon.setVisibility(View.INVISIBLE);
		}

		if (AppValues.soundEnabled) {
			soundIcon.setVisibility(View.VISIBLE);
		} else {
			soundIcon.setVisibility(View.INVISIBLE);
		}
		
		//------------------------------------------------
	    // Carga los sonidos del juego 
	    //------------------------------------------------        
		try {
		  // All five players are created in one try, so a failure leaves the later ones null. The
		  // level-passed sound plays once at startup when sound is on.
		  levelPassedSound 		= MediaPlayer.create(this, R.raw.passlevel);
		  buttonSound     		= MediaPlayer.create(this, R.raw.buttonmenu);
		  pageSound 	   		= MediaPlayer.create(this, R.raw.page);
		  levelStartSound 		= MediaPlayer.create(this, R.raw.startlevel);
		  levelLockedSound 		= MediaPlayer.create(this, R.raw.lockedlevel);

			if (AppValues.soundEnabled) {
			   levelPassedSound.start();
			}
		} catch (Exception e) {
			
		}
		
		
		//------------------------------------------------
	    // Anima la imagen del título
	    //------------------------------------------------        
		ImageView image = (ImageView) findViewById(R.id.idTitulo);
    	Animation anim = AnimationUtils.loadAnimation(this, R.anim.scaler);
    	image.startAnimation(anim);
		
    	//-------------------------------------
    	// Títulos de los tutoriales y opciones del menú
    	//-------------------------------------
    	TextView textTituloTuto = (TextView) findViewById(R.id.txtTituloTutorial);
    	textTituloTuto.setTypeface(AppValues.typeface);

    	TextView textTituloTutoMP = (TextView) findViewById(R.id.txtTituloTutorialMP);
    	textTituloTutoMP.setTypeface(AppValues.typeface);
    	
    	
    	// Menu entries; these get their typeface and click listener just below.
    	tourEasy = (TextView) findViewById(R.id.txtTourFacil);


    	tourHard = (TextView) findViewById(R.id.txtTourDificil);
    	

    	killerEasy = (TextView) findViewById(R.id.txtKillerFacil);
    	

    	killerHard = (TextView) findViewById(R.id.txtKillerDificil);
    	
    	


    	derriboHard = (TextView) findViewById(R.id.txtDerriboDificil);
    	
    	multiGame = (TextView) findViewById(R.id.txtMultiGame);

    	derriboEasy = (TextView) findViewById(R.id.txtDerriboFacil);
    	
    	upgrade = (TextView) findViewById(R.id.txtUpgrade);
    	

    	tourEasy.setTypeface(AppValues.typeface);
    	tourHard.setTypeface(AppValues.typeface);
    	killerEasy.setTypeface(AppValues.typeface);
    	killerHard.setTypeface(AppValues.typeface);
    	derriboHard.setTypeface(AppValues.typeface);
    	multiGame.setTypeface(AppValues.typeface);
    	derriboEasy.setTypeface(AppValues.typeface);
    	upgrade.setTypeface(AppValues.typeface);
    	
    	tourEasy.setOnClickListener(this);
    	tourHard.setOnClickListener(this);
    	killerEasy.setOnClickListener(this);
    	killerHard.setOnClickListener(this);
    	derriboHard.setOnClickListener(this);
    	multiGame.setOnClickListener(this);
    	derriboEasy.setOnClickListener(this);
    	upgrade.setOnClickListener(this);
    	
    	//-------------------------------------------
        // Pantalla de selección de nivel
        //-------------------------------------------
    	headerSelector = (TextView) this.findViewById(R.id.headerSelector);
    	headerSelector.setTypeface( AppValues.typeface );
    	headerSelector.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
    	headerSelector.setTextColor(Color.BLACK);
    	scrollSelector = (ScrollView) this.findViewById(R.id.scrollSelector);
	}
	
	
   
    
    /**
     * Destroys the banner and releases the five players inside one try that swallows every
     * throwable.
     */
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// we destroy the ad
        try {
        	if (adView!=null) {
        	    adView.destroy();
        	} 
     		adView=null;
     		levelPassedSound.release();
     		buttonSound.release();
     		pageSound.release();
     		levelStartSound.release();
     		levelLockedSound.release();
         } catch (Exception ea){
          } catch (Throwable t) {
          }
    }
    
    /**
     * Back maps each tab to its parent: level, end-of-game and multiplayer menu go to TAB_MENU;
     * menu, tutorial, recommend and contact go to TAB_MAIN; multiplayer tutorial goes to
     * TAB_MENU_MP; on TAB_MAIN a confirmation dialog opens. Handled cases return true to consume
     * the event; other keys and unmatched tabs return false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (this.currentTab.equals("TAB_MAIN")) {
				
				//------------------------
				// Confirmar salida
				//------------------------					
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				
				// Not cancelable: OK goes to AppBrainDismissListener and Cancel to
				// DialogCancelListener, and the activity stays open until one of them acts.
				builder
				.setCancelable(false)
				.setPositiveButton(
				      getResources().getText(R.string.OK),
				      new AppBrainDismissListener(this))
				.setNegativeButton(
						getResources().getText(R.string.CANCEL),
						new DialogCancelListener(this));
	    		
				TextView texto  = new TextView(this); 
				texto.setPadding(5, 5, 5, 5);
				texto.setText(getResources().getText(R.string.txtTextoSalir));
				
				builder.setView(texto);					
				AlertDialog alert = builder.create();
				alert.setTitle(getResources().getText(R.string.EXIT_GAME) );
				alert.setIcon(R.drawable.icon_salir);
				alert.show();
					
				return true;
			} else if (this.currentTab.equals("TAB_LVLS")) { 
				//------------------------
				// tecla ATRAS de la fase selección de niveles que vuelve al menu
				//------------------------					
				TabHost tabs = getTabHost();
	        	tabs.setCurrentTabByTag("TAB_MENU");
	        	// Consumir el evento.
				return true;
			} else if (this.currentTab.equals("TAB_MENU")) {
				//------------------------
				// tecla ATRAS de la fase MENU
				//------------------------					
				// Volver al menu principal
				TabHost tabs = getTabHost();
	        	tabs.setCurrentTabByTag("TAB_MAIN");
	        	// Consumir el evento.
				return true;
			} else if (this.currentTab.equals("TAB_ENDG")) {
				//------------------------
				// tecla ATRAS de la fase de fin de partida
				//------------------------					
				TabHost tabs = getTabHost();
	        	tabs.setCurrentTabByTag("TAB_MENU");
	        	// Consumir el evento.
				return true;
			} else if (this.currentTab.equals("TAB_TUTO")) {
				//------------------------
				// tecla ATRAS del tutorial
				//------------------------					
				TabHost tabs = getTabHost();
	        	tabs.setCurrentTabByTag("TAB_MAIN");
	        	// Consumir el evento.
				return true;
			} else if (this.currentTab.equals("TAB_RECO") ||
					   this.currentTab.equals("TAB_CONT")) {
				//------------------------
				// tecla ATRAS de las fases de contacto/recomendar
				//------------------------					
				TabHost tabs = getTabHost();
	        	tabs.setCurrentTabByTag("TAB_MAIN");
	        	// Consumir el evento.
				return true;
			} else if (this.currentTab.equals("TAB_MENU_MP")) {
				//------------------------
				// tecla ATRAS de la fase de modo multijugador
				//------------------------					
				TabHost tabs = getTabHost();
	        	tabs.setCurrentTabByTag("TAB_MENU");
	        	// Consumir el evento.
				return true;
			} else if (this.currentTab.equals("TAB_TUTO_MP")) {
				//------------------------
				// tecla ATRAS de la fase de explicación modo multijugador
				//------------------------					
				TabHost tabs = getTabHost();
	        	tabs.setCurrentTabByTag("TAB_MENU_MP");
	        	// Consumir el evento.
				return true;
			}
			
			
		}
		
		return false;
    }
   
	/**
	 * Stops any ad load in progress while the activity is paused; onResume asks for a new ad.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (adView!=null) {
			   adView.stopLoading();
			}
		} catch (Exception ea){
        } catch (Throwable t) {
        }
	}


	/**
	 * Each resume asks for a fresh ad, then applies a pending tab and refreshes the tab whose
	 * content depends on the last game.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {            
            	if (adView!=null) {
            		adView.loadAd(new AdRequest());
            	}
	    } catch (Exception ea){
        } catch (Throwable t) {
        }
		
		// AppValues.pendingTab is applied once and cleared. currentTab is assigned directly so it
		// matches even when the tab does not change and onTabChanged does not fire.
		if ( AppValues.pendingTab!=null) {
			TabHost tabs = getTabHost();
			tabs.setCurrentTabByTag(AppValues.pendingTab);
			this.currentTab = AppValues.pendingTab;
			AppValues.pendingTab = null; 
		} 
		
		// The grid is rebuilt so levels unlocked during the last game show as open; the scroll
		// view is cleared first because it takes only one child.
		if (this.currentTab.equals("TAB_LVLS")) {
    		scrollSelector.removeAllViews();
		    populateLevelSelector();
    	} else if (this.currentTab.equals("TAB_ENDG")) {
                        // Header plus the mode name for gameType 0 to 5; any other type leaves
                        // only the header.
                        String text= getResources().getString(R.string.GAME_OVER)+"\n";
			if (AppValues.gameType==0) {
				text = text.concat(getResources().getString(R.string.TOUR_EASY));
			}
			if (AppValues.gameType==1) {
				text = text.concat(getResources().getString(R.string.TOUR_HARD));
			}
			if (AppValues.gameType==2) {
				text = text.concat(getResources().getString(R.string.KILL_EASY));
			}
			if (AppValues.gameType==3) {
				text = text.concat(getResources().getString(R.string.KILL_HARD));
			}
			if (AppValues.gameType==4) {
				text = text.concat(getResources().getString(R.string.txtDerriboFacil));
			}
			if (AppValues.gameType==5) {
				text = text.concat(getResources().getString(R.string.txtDerriboDificil));
			}
                 
                         ((TextView) findViewById(R.id.txtTitleGameOver)).setText(text);
                         ((TextView) findViewById(R.id.txtTitleGameOver)).setTypeface(AppValues.typeface); 
                         ((TextView) findViewById(R.id.txtTitleHighScore)).setTypeface(AppValues.typeface);
                         ((TextView) findViewById(R.id.txtTitleActualScore)).setTypeface(AppValues.typeface); 
                         ((TextView) findViewById(R.id.txtTitleGameOver)).setTextColor(Color.YELLOW); 
                         ((TextView) findViewById(R.id.txtTitleHighScore)).setTextColor(Color.WHITE); 
                         ((TextView) findViewById(R.id.txtTitleActualScore)).setTextColor(Color.WHITE); 
                         ((Button) findViewById(R.id.btnUpload)).setTypeface(AppValues.typeface);
                         ((Button) findViewById(R.id.btnCancel)).setTypeface(AppValues.typeface);  
                         
                         ((Button) findViewById(R.id.btnUpload)).setOnClickListener(this);
                         ((Button) findViewById(R.id.btnCancel)).setOnClickListener(this);

                         TextView actualScore = (TextView) findViewById(R.id.txtActualScore);
                         actualScore.setTypeface(AppValues.typeface);
                         // Scores are shown as plain integers from AppValues.
                         actualScore.setText(new Integer(AppValues.lastScore).toString());
                         
                         TextView bestScore = (TextView) findViewById(R.id.txtBestScore);
                         bestScore.setTypeface(AppValues.typeface);
                         bestScore.setText(new Integer(AppValues.bestScore).toString());

                         TextView improveOrNot = (TextView) findViewById(R.id.txtImproveOrNot);
                         improveOrNot.setTypeface(AppValues.typeface);
                         improveOrNot.setTextColor(Color.WHITE);
                         
                         TextView txtBestWordInGame = (TextView) findViewById(R.id.txtBestWordInGame);
                         txtBestWordInGame.setTypeface(AppValues.typeface);
                         txtBestWordInGame.setTextColor(Color.WHITE);
                         txtBestWordInGame.setText(getResources().getText( R.string.LONGEST_WORD_IN_GAME) + ": " + AppValues.lastWord);
                         
                         
                         TextView txtBestWordEver = (TextView) findViewById(R.id.txtBestWordEver); 
                         txtBestWordEver.setTypeface(AppValues.typeface);
                         txtBestWordEver.setTextColor(Color.WHITE);
                         txtBestWordEver.setText(getResources().getText( R.string.LONGEST_WORD) + ": " + AppValues.bestWord);
                         
                         // Strictly greater: with lastScore 120 and bestScore 100 the cup shows
                         // and animates; with equal scores the not-improved text shows and the cup
                         // is hidden.
                         if (AppValues.lastScore > AppValues.bestScore) { 
                        	 //draw cup
                        	 ImageView cupIcon = (ImageView) findViewById(R.id.cup);
                        	 cupIcon.setVisibility(View.VISIBLE);
                        	 
                        		Animation animCup = AnimationUtils.loadAnimation(this, R.drawable.scaler_button);
                        		cupIcon.startAnimation(animCup);
                        		
                                try {
                					if (AppValues.soundEnabled) {
                					  // The old player is released before a new one is created and
                					  // started, so its resources are freed first.
                					  if (levelPassedSound != null) levelPassedSound.release();
                					  levelPassedSound 		= MediaPlayer.create(this, R.raw.passlevel);
                					  levelPassedSound.start();
                					}
                				} catch (Exception e) {
                					
                				} 

                        	 improveOrNot.setText(R.string.IMPROVE_SCORE);
                         } else {
                        	 findViewById(R.id.cup).setVisibility(View.INVISIBLE);
                        	 improveOrNot.setText(R.string.NOT_IMPROVE_SCORE);
                         }
                         
    	}
		
	}

	/**
	 * Plays the page sound, records the new tab, sets the tab animation, then builds the level
	 * grid for TAB_LVLS or opens the recommend or contact dialog.
	 */
	@Override
	public void onTabChanged(String tabId) {
		
		if (AppValues.soundEnabled) {
    		try {
    			pageSound.start();
    		} catch (Exception e) {}
    	}		
		// Set before the checks below and before any click arrives on the new tab, since onClick
		// and onKeyDown read it.
		this.currentTab = tabId;
		
		getTabHost().setAnimation(this.tabAnimation);
		
		// Cleared first because a ScrollView holds only one child and populateLevelSelector adds a
		// new one.
		if (this.currentTab.equals("TAB_LVLS")) {
    		//Eliminamos los botones de pantallas anteriores
    		scrollSelector.removeAllViews();
    		// Fase inicial del selector de niveles
		    populateLevelSelector();
    	} else if (this.currentTab.equals("TAB_RECO")) {
		
		// mostrar recomendar
		DialogInterface.OnClickListener recomendarDialogListener = new ConfirmMenuDialogListener(this);
		// Not cancelable: OK and Cancel each hand control to their own listener.
		DialogInterface.OnClickListener cancelDialogListener     = new ConfirmOptionsDialogListener(this);
		
		dialogBuilder = new AlertDialog.Builder(this);
		
		TextView texto  = new TextView(this); 
		texto.setText(R.string.txtRecomendar);
		dialogBuilder.setView(texto);

		dialogBuilder
			.setCancelable(false)
			.setPositiveButton(
					getResources().getText(R.string.OK),
					recomendarDialogListener) 
			.setNegativeButton(
					getResources().getText(R.string.CANCEL),
					cancelDialogListener);
		
		dialog = dialogBuilder.create();  
		dialog.setTitle(getResources().getText(R.string.txtTituloRecomendar));
		dialog.setIcon(R.drawable.ico_recom);
		dialog.show();
		
	} else if (this.currentTab.equals("TAB_CONT")) {
	 		
		// Contact confirmation works the same way, with its own pair of listeners.
		DialogInterface.OnClickListener contactDialogListener = new ConfirmLeaveDialogListener(this);
		DialogInterface.OnClickListener cancelDialogListener     = new ConfirmExitDialogListener(this);
		
		dialogBuilder = new AlertDialog.Builder(this);
		
		TextView texto  = new TextView(this); 
		texto.setPadding(7, 5, 7, 5);
		texto.setText(R.string.txtEnvioContactoMail);
		dialogBuilder.setView(texto);

		dialogBuilder
			.setCancelable(false)
			.setPositiveButton(
					getResources().getText(R.string.OK),
					contactDialogListener) 
			.setNegativeButton(
					getResources().getText(R.string.CANCEL),
					cancelDialogListener);
		
		dialog = dialogBuilder.create();
		dialog.setTitle(getResources().getText(R.string.txtTituloContactoMail));
		dialog.setIcon(R.drawable.ico_mail);
		dialog.show();
	 }
		
	}

}
