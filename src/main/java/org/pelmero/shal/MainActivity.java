/*
 * Shows the game's main menu and wires its buttons to start Play1Activity, the settings, help and
 * about screens, a Tapsell ad, or finish(). onCreate sizes every view through helpers that scale
 * to the screen, seeds default preferences once, and hides four untitled corner views that,
 * long-pressed in order, flip the rooBazi flag. That flag lives in default SharedPreferences and
 * is handed to Play1Activity as an intent extra. onResume re-reads the stored newGame flag to
 * enable or grey out the restart button, and turns all button text back to yellow after the white
 * shown on tap.
 */
package org.pelmero.shal;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import co.ronash.pushe.Pushe;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellShowOptions;

public class MainActivity extends Activity {
	private Button btnRestart,btnStart,btnSettings,btnRahnama,btnAbout,btnExit,btnHemayat;
	private boolean newGame;
	/**
	 * Corner touch areas with no image set, so they are invisible; only their long-click listeners
	 * make them do anything.
	 */
	ImageView btnRoo1,btnRoo2,btnRoo3,btnRoo4;
	RelativeLayout layout;
	/**
	 * Reassigned with a fresh object before each view is laid out, so no two views share one
	 * LayoutParams instance and editing one can't move another.
	 */
	RelativeLayout.LayoutParams lp;	
	/**
	 * 0 or 1; read from preferences in onCreate, flipped by the corner sequence, written back on
	 * each toggle and in onDestroy.
	 */
	int rooBazi=0;
	
	/**
	 * Adds shifts[i] to the char at each position i and joins the results; a string longer than
	 * the 20-entry shifts array throws ArrayIndexOutOfBoundsException.
	 */
	private String _Code(String s){		
		int shifts[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		final int strLen = s.length();
		String res = "";
		for (int i = 0; i < strLen; i++)
			res += Character.toString((char) (s.charAt(i) + shifts[i]));
		return res;
	}
	/**
	 * Subtracts the same per-position offsets that _Code adds, so _DeCode(_Code(s)) gives back s
	 * for strings of at most 20 chars whose shifted values stay within char range.
	 */
	private String _DeCode(String s){		
		int shifts[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		final int strLen = s.length();
		String res = "";
		for (int i = 0; i < strLen; i++)
			res += Character.toString((char) (s.charAt(i) - shifts[i]));
		return res;
	}
	/**
	 * Density cancels out, so the result is round(dp * widthPixels / 160 / ScaleWidth); in
	 * portrait the width spans 320 units, in landscape about 533. Example: portrait, 720 px wide,
	 * dp 40 gives 40*720/160/2 = 90 px.
	 */
	private int dpToPxX(float dp) {
		float ScaleWidth =0;
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
			ScaleWidth =2;
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
			ScaleWidth =3.3334f;
		float pixel = getResources().getDisplayMetrics().densityDpi * dp / 160f;
		return Math.round((pixel * (getResources().getDisplayMetrics().widthPixels / (float) getResources().getDisplayMetrics().densityDpi))/ScaleWidth);
	}

	/**
	 * Mirror of dpToPxX with the scale factors swapped, so the long side always spans about 533
	 * units and the short side 320. Example: portrait, 1280 px high, dp 40 gives
	 * 40*1280/160/3.3334 ≈ 96 px.
	 */
	private int dpToPxY(float dp) {
		float ScaleHeight =0;
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT)
			ScaleHeight =3.3334f;
		if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
			ScaleHeight =2;
		float pixel = getResources().getDisplayMetrics().densityDpi * dp / 160f;
		return Math.round((pixel * (getResources().getDisplayMetrics().heightPixels / (float) getResources().getDisplayMetrics().densityDpi))/ScaleHeight);
	}

	/**
	 * Long toast shown centred and pushed 100 px below the middle of the screen.
	 */
	private void msg(String s) {
		Toast toast = Toast.makeText(this, s,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 100);
		toast.show();
	}

	/**
	 * Writes the full set of default settings only when FIRSTRUN is missing or true, then clears
	 * that flag in the same commit so later launches leave user changes alone.
	 */
	private void setPref() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this); // "اگر نیاز بود ایجاد شود وگرنه لود کنه"
		SharedPreferences.Editor editor = settings.edit();
		// A missing key reads as true, so a fresh install takes the defaults branch.
		boolean firstRun = settings.getBoolean("FIRSTRUN", true);
		if (firstRun == true) { // "اگر برنامه برای اولین بار اجرا شده باشه"

			editor.putString("fPoints", "1200"); // امتیاز پش فرض
			editor.putBoolean("soorAkhar", true);
			editor.putBoolean("jokerStart", true);
			editor.putBoolean("e230", false);
			editor.putBoolean("negative", true);
			editor.putBoolean("dblNegative", true);
			editor.putBoolean("boreshShake", true);
			editor.putBoolean("boreshSound", true);
			editor.putBoolean("boreshVibre", false);
			editor.putBoolean("endIfWin", false);
			editor.putInt("ghanoonShelem1", 1);
			editor.putBoolean("showNotification", true);
			editor.putString("yourName", "شما");
			editor.putString("cpu1Name", "شریک شما");
			editor.putString("cpu2Name", "\u0627\u0646\u062f\u0631\u0648\u06cc\u062f1");
			editor.putString("cpu3Name", "\u0627\u0646\u062f\u0631\u0648\u06cc\u062f2");
			// The default values stored here are only read by code outside this class; the one
			// read here is newGame, in onResume.
			editor.putInt("level", 2);
			editor.putInt("selectKart", 3);
			editor.putInt("nakhandan", 0);
			editor.putString("kartsImage54", _Code("ZERO")); // تصاویر شاخص 54
			editor.putInt("farsh", 4); // فرش	
			editor.putInt("poshtKart", 5);
			editor.putInt("rooyeKart", 1);			
			editor.putInt("duration", 1); // انیمیشن
			editor.putInt("music", 3);
			editor.putInt("marhale", 0);
			editor.putInt("rooBazi",0);
			editor.putBoolean("soundMusic", true);
			editor.putBoolean("soundEffect", true);
			editor.putBoolean("newGame", true); // دست جدید
			editor.putString("dastBazi", "00000000000");
			editor.putBoolean("sFirst", true);
			editor.putBoolean("screenPoint", true);
			editor.putBoolean("noMorde", false);
			editor.putBoolean("shelemBor", false);
			editor.putBoolean("taghirSettings", false);

			editor.putInt("existBackground", 1);
			editor.putString("pathBackground", "");
			editor.putInt("existBackCard", 1);
			editor.putString("pathBackCard", "");
			editor.putString("pathMusic", "no File");

			// commit() writes synchronously and returns once stored, so the defaults are in place
			// before onCreate goes on.
			editor.putBoolean("FIRSTRUN", false);
			editor.commit();
		}
	}
	/**
	 * Works out to round(sp * widthPixels / 160 / ScaleWidth / scaledDensity). Example: sp 30,
	 * portrait, 720 px wide, scaledDensity 2 gives 30*720/160/2 = 67.5, then /2 = 33.75, returned
	 * as 34.
	 */
	private int spToPx(float sp){
		float ScaleWidth =0;
			float textSize,
			screenWidth = getResources().getDisplayMetrics().widthPixels, 
			densityDpi= getResources().getDisplayMetrics().densityDpi, 
			scaledDensity=getResources().getDisplayMetrics().scaledDensity, fontSize;
			if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT)
				ScaleWidth =2;
			if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE)
				ScaleWidth =3.3334f;
			fontSize = densityDpi * sp / 160f;
			textSize= (screenWidth / densityDpi) * fontSize;
			fontSize=textSize/ScaleWidth;
			// setTextSize(float) takes sp and multiplies by scaledDensity again, so dividing here
			// leaves the drawn size proportional to screen width, about 67.5 px in the example
			// above.
			return Math.round(fontSize/scaledDensity);
		}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		// Tapsell is initialized here because the support button later calls Tapsell.requestAd.
		Pushe.initialize(this,true);
		String myKey="YOUR_TAPSELL_APP_KEY";
		Tapsell.initialize(this, myKey); 	
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// Restores the toggle saved when it changes and in onDestroy; 1 means the mode is on.
		rooBazi=pref.getInt("rooBazi", 0);
		// Warns at launch whenever the stored flag is already on.
		if(rooBazi==1) Toast.makeText(this, "*توجه :\nبرنامه در حالت رو بازی کردن تنظیم است!!!", Toast.LENGTH_LONG).show();
		layout = (RelativeLayout) findViewById(R.id.mainLayout);
		btnRoo1 =new ImageView(this);
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		// Each corner is 40 by 40 units: 90 by 96 px on a 720 by 1280 portrait screen.
		lp.width = dpToPxX(40);
		lp.height= dpToPxY(40);		
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);		
		btnRoo1.setLayoutParams(lp);
		layout.removeView(btnRoo1);
		layout.addView(btnRoo1);
		btnRoo2 =new ImageView(this);
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		lp.width = dpToPxX(40);
		lp.height= dpToPxY(40);		
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);	
		btnRoo2.setLayoutParams(lp);
		layout.removeView(btnRoo2);
		layout.addView(btnRoo2);		
		btnRoo3 =new ImageView(this);
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		lp.width = dpToPxX(40);
		lp.height= dpToPxY(40);		
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);		
		btnRoo3.setLayoutParams(lp);
		layout.removeView(btnRoo3);
		layout.addView(btnRoo3);		
		btnRoo4 =new ImageView(this);
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		lp.width = dpToPxX(40);
		lp.height= dpToPxY(40);		
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);		
		btnRoo4.setLayoutParams(lp);
		layout.removeView(btnRoo4);
		layout.addView(btnRoo4);
		// Long-pressing the four corners in order toggles the open-hand mode
		btnRoo1.setOnLongClickListener(new View.OnLongClickListener() {			
			@Override
			public boolean onLongClick(View v) {
				// Each long press arms only the next corner. Corner 1 stays armed for good, and
				// pressing it again replaces corner 2's listener without disarming corners 3 or 4
				// if they were already armed.
				btnRoo2.setOnLongClickListener(new View.OnLongClickListener() {				
					@Override
					public boolean onLongClick(View v) {
						btnRoo3.setOnLongClickListener(new View.OnLongClickListener() {					
							@Override
							public boolean onLongClick(View v) {
								btnRoo4.setOnLongClickListener(new View.OnLongClickListener() {							
									@Override
									public boolean onLongClick(View v) {
										// Flips between the only two values, 0 and 1, and toasts
										// the new state.
										if(rooBazi==0){
											rooBazi=1;
											Toast.makeText(MainActivity.this, "حالت رو بازی کردن فعال شد.", Toast.LENGTH_LONG).show();
										}else{
											rooBazi=0;
											Toast.makeText(MainActivity.this, "حالت رو بازی کردن غیر فعال شد.", Toast.LENGTH_LONG).show();
										}
										// Stored right away, not only in onDestroy, so the flag
										// survives the process being killed.
										PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putInt("rooBazi", rooBazi).commit();
										// The next toggle needs the whole sequence again, from the first corner.
										btnRoo2.setOnLongClickListener(null);
										btnRoo3.setOnLongClickListener(null);
										btnRoo4.setOnLongClickListener(null);
										// Returning false leaves each long click unconsumed.
										return false;
									}
								});
								return false;
							}
						});
						return false;
					}
				});
				return false;
			}
		});		
		// Runs after rooBazi is read; on a first run the missing key already defaults to 0, the
		// same value setPref writes.
		setPref();
		findViewById(R.id.mainLayout)
		.setBackground(getResources().getDrawable(
				R.drawable.backgroundabout));
		// Computed once and shared by every menu button so their text sizes match.
		int fontSize = spToPx(30);
		Typeface tf = Typeface.createFromAsset(getAssets(),"font/BNaznnBd.ttf");
		btnRestart=(Button) findViewById(R.id.buttonRestart);	
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		// Every menu button is 210 units wide with a 40-unit left margin; on a 720 px portrait
		// screen that is round(472.5) = 473 px wide and 90 px in. Top margins step by 40 units
		// from 110 to 350.
		lp.width = dpToPxX(210);
		lp.setMargins(dpToPxX(40),dpToPxY(110), 0, 0);
		btnRestart.setLayoutParams(lp);
		btnRestart.setTypeface(tf);
		btnRestart.setTextSize(fontSize);
		btnRestart.setTextColor(Color.YELLOW);
		btnRestart.setGravity(Gravity.CENTER);
		btnRestart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// White text marks the tapped button; onResume turns it back to yellow when the
				// menu returns.
				btnRestart.setTextColor(Color.WHITE);
					Intent i = new Intent(MainActivity.this, Play1Activity.class);
					// Passes start 2 here and start 1 from the play button, plus the current
					// rooBazi, so Play1Activity can tell the two entry points apart.
					i.putExtra("start",2);
					i.putExtra("rooBazi", rooBazi);
					startActivity(i);
				
			}
		});		
		btnStart=(Button) findViewById(R.id.buttonPlay1);
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		lp.width = dpToPxX(210);
		lp.setMargins(dpToPxX(40),dpToPxY(150), 0, 0);
		btnStart.setLayoutParams(lp);
		btnStart.setTypeface(tf);
		btnStart.setTextSize(fontSize);
		btnStart.setTextColor(Color.YELLOW);
		btnStart.setGravity(Gravity.CENTER);
		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnStart.setTextColor(Color.WHITE);
				Intent i = new Intent(MainActivity.this, Play1Activity.class);
				i.putExtra("start",1);
				i.putExtra("rooBazi", rooBazi);
				startActivity(i);
			}
		});	
		btnSettings=(Button) findViewById(R.id.buttonSettings);
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		lp.width = dpToPxX(210);
		lp.setMargins(dpToPxX(40),dpToPxY(190), 0, 0);
		btnSettings.setLayoutParams(lp);
		btnSettings.setTypeface(tf);
		btnSettings.setTextSize(fontSize);
		btnSettings.setTextColor(Color.YELLOW);
		btnSettings.setGravity(Gravity.CENTER);
		btnSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnSettings.setTextColor(Color.WHITE);
				Intent i = new Intent(MainActivity.this,SettingBaziActivity.class);
				startActivity(i);
			}
		});
		btnRahnama=(Button) findViewById(R.id.buttonRahnama);
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		lp.width = dpToPxX(210);
		lp.setMargins(dpToPxX(40),dpToPxY(230), 0, 0);
		btnRahnama.setLayoutParams(lp);
		btnRahnama.setTypeface(tf);
		btnRahnama.setTextSize(fontSize);
		btnRahnama.setTextColor(Color.YELLOW);
		btnRahnama.setGravity(Gravity.CENTER);
		btnRahnama.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnRahnama.setTextColor(Color.WHITE);
				Intent i = new Intent(MainActivity.this, HelpActivity.class);
				startActivity(i);
			}
		});
		btnAbout=(Button) findViewById(R.id.buttonAbout);
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		lp.width = dpToPxX(210);
		lp.setMargins(dpToPxX(40),dpToPxY(270), 0, 0);
		btnAbout.setLayoutParams(lp);
		btnAbout.setTypeface(tf);
		btnAbout.setTextSize(fontSize);
		btnAbout.setTextColor(Color.YELLOW);
		btnAbout.setGravity(Gravity.CENTER);
		btnAbout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnAbout.setTextColor(Color.WHITE);
				Intent i = new Intent(MainActivity.this, AboutActivity.class);
				startActivity(i);
			}
		});	
		btnHemayat=(Button) findViewById(R.id.buttonHemayat);
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		lp.width = dpToPxX(210);
		lp.setMargins(dpToPxX(40),dpToPxY(310), 0, 0);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		btnHemayat.setLayoutParams(lp);
		btnHemayat.setTypeface(tf);
		btnHemayat.setTextSize(fontSize);
		btnHemayat.setTextColor(Color.YELLOW);
		btnHemayat.setGravity(Gravity.CENTER);
		btnHemayat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnHemayat.setTextColor(Color.WHITE);
				// The four failure callbacks show a toast and restore yellow so the button can be
				// tried again.
				TapsellAdRequestOptions options=new TapsellAdRequestOptions(1);

				Tapsell.requestAd(MainActivity.this, "YOUR_TAPSELL_ZONE_ID", options, new TapsellAdRequestListener() {
					@Override
					public void onAdAvailable(TapsellAd ad) {
						// Only a valid ad is shown; a null or invalid one is just logged, and the
						// button stays white until the next onResume.
						if (ad !=null && ad.isValid()){
							TapsellShowOptions options2=new TapsellShowOptions();
							options2.setBackDisabled(false);
							options2.setImmersiveMode(true);
							options2.setRotationMode(3);
							options2.setShowDialog(true);
							ad.show(MainActivity.this,options2,new TapsellAdShowListener() {
								@Override
								public void onClosed(TapsellAd ad) {
									Log.e("tapsell","ad closed");
								}

								@Override
								public void onOpened(TapsellAd ad) {
									Log.e("tapsell","ad opened");
								}
							});
						}else{
							if (ad == null)
								Log.e("tapsell","null ad");
							else {
								Log.e("tapsell","ad file removed? " + ad.isFileRemoved());
								Log.e("tapsell","invalid ad, id=" + ad.getId());
							}
						}
					}

					@Override
					public void onError(String message) {
						msg(message);
						btnHemayat.setTextColor(Color.YELLOW);
					}

					@Override
					public void onExpiring(TapsellAd ad) {
						msg("زمان دریافت ویدیوی تبلیغاتی به سر رسید !\nلطفا بعدا دوباره تلاش فرمایید.");
						btnHemayat.setTextColor(Color.YELLOW);
					}

					@Override
					public void onNoAdAvailable() {
						msg("متاسفانه ویدیوی تبلیغاتی در دسترس نیست !\nلطفا بعدا دوباره تلاش فرمایید.");
						btnHemayat.setTextColor(Color.YELLOW);
					}

					@Override
					public void onNoNetwork() {
						msg("شبکه اینترنت متصل نیست !");
						btnHemayat.setTextColor(Color.YELLOW);
					}

				});
			}
		});			
		btnExit=(Button) findViewById(R.id.buttonExit);		
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);		
		lp.width = dpToPxX(210);
		lp.setMargins(dpToPxX(40),dpToPxY(350), 0, 0);
		btnExit.setLayoutParams(lp);
		btnExit.setTypeface(tf);
		btnExit.setTextSize(fontSize);
		btnExit.setTextColor(Color.YELLOW);
		btnExit.setGravity(Gravity.CENTER);
		// finish() leads to onDestroy, which saves rooBazi once more.
		btnExit.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				btnExit.setTextColor(Color.WHITE);
				finish();
			}
		});
	}
	@Override
	protected void onDestroy() {
		// Saves before super.onDestroy(), so the last value of the flag is written even when the
		// activity closes through the exit button.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("rooBazi", rooBazi);
		editor.commit();
		super.onDestroy();
	}	
	@Override
	protected void onResume() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// Read on every resume, not once in onCreate, so the restart button follows the stored
		// value each time the menu comes back into view.
		newGame=pref.getBoolean("newGame", true);
		if(!newGame){
			btnRestart.setEnabled(true);
			btnRestart.setTextColor(Color.YELLOW);	
		}else{
			btnRestart.setEnabled(false);
			btnRestart.setTextColor(Color.GRAY);
		}
		// Undoes the white tap colour on every button except restart, whose colour was just chosen
		// from newGame.
		btnStart.setTextColor(Color.YELLOW);
		btnSettings.setTextColor(Color.YELLOW);
		btnRahnama.setTextColor(Color.YELLOW);
		btnAbout.setTextColor(Color.YELLOW);
		btnHemayat.setTextColor(Color.YELLOW);
		btnExit.setTextColor(Color.YELLOW);
		super.onResume();
	}
}
