/*
 * Runs a full-screen light show in which a background thread steps through the colors of the
 * selected palette. Each step posts a BackgroundColorRunnable so the view is repainted on the UI
 * thread, then sleeps stepDelay milliseconds. The settings dialog writes colorMode and stepDelay
 * and calls interruptWait so a long sleep does not hold back the change. onCreate sets up the
 * window flags, the tap toggler, the rating tracker and the animation thread, plus a bottom banner
 * and an interstitial when adsEnabled is true. The back key may first show the rating prompt or an
 * interstitial, and onDestroy clears running so the loop stops.
 */
package com.daltevex.discolights;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.daltevex.rating.RateManager;
import com.daltevex.settings.SettingsDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kapye.flashlight.R;

import java.util.Random;

public class MainActivity extends Activity 
{		
	/**
	 * Static so the static load and show helpers can reach them. Each stays null until
	 * createBannerAd or createInterstitialAd runs, so loading must follow creation.
	 */
	public static AdView bannerAd;
	public static InterstitialAd interstitialAd;
	SettingsDialog settingsDialog;
	RateManager rateManager;
	Thread animationThread;
	/**
	 * BackgroundColorRunnable reaches it through its activity. It is assigned in onCreate before
	 * the animation thread starts.
	 */
	View backgroundView = null;
	/**
	 * Gates ad creation in onCreate and the banner's pause, resume and destroy calls.
	 */
	private boolean adsEnabled = true;

	String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	/**
	 * Field initializers run in textual order, so aliases such as defaultColor and defaultCrimson
	 * copy the int of a field declared above them. Several names share one value; darkRed, maroon
	 * and crimson are all rgb(127, 0, 0).
	 */
	int red = Color.rgb( 255, 0, 0 );
	int chartreuse = Color.rgb( 127, 255, 0 );
	int yellow = Color.rgb( 255, 255, 0 );
	int blue = Color.BLUE;
	int orange = Color.rgb( 255, 127, 0 );
	int violet = Color.rgb( 95, 0, 191 );

	int green = Color.GREEN;
	int black = Color.BLACK;
	int white = Color.WHITE;
	int cyan = Color.CYAN;
	int magenta = Color.MAGENTA;

	int skyBlue = Color.rgb( 0, 127, 255 );
	int deepSkyBlue = Color.rgb( 0, 95, 191 );
	int navyBlue = Color.rgb( 0, 63, 127 );
	int indigo = Color.rgb( 127, 0, 255 );
	int darkViolet = Color.rgb( 95, 0, 191 );
	int darkIndigo = Color.rgb( 63, 0, 127 );

	int darkRed = Color.rgb( 127, 0, 0 );
	int defaultColor = red;
	int mediumRed = Color.rgb( 191, 0, 0 );

	int yellowGreen = Color.rgb( 95, 191, 0 );
	int oliveGreen = Color.rgb( 63, 127, 0 );
	int darkGreen = Color.rgb( 0, 127, 0 );
	int darkGray = Color.rgb( 51, 51, 51 );
	int brown = Color.rgb( 127, 63, 0 );
	int copper = Color.rgb( 191, 95, 0 );
	int paleYellow = Color.rgb( 255, 255, 86 );
	int lightGreen = Color.rgb( 170, 255, 86 );

	int solidBlack = Color.BLACK;
	int maroon = Color.rgb( 127, 0, 0 );
	int amber = Color.rgb( 255, 127, 0 );
	int gold = Color.YELLOW;
	int lightCyan = Color.rgb( 86, 255, 255 );
	int snowWhite = Color.rgb( 255, 255, 255 );

	int scarlet = Color.RED;
	int tangerine = Color.rgb( 255, 127, 0 );
	int lemon = Color.YELLOW;
	int lime = Color.rgb( 127, 255, 0 );
	int royalBlue = Color.BLUE;
	int darkMagenta = Color.rgb( 191, 0, 191 );

	int bronze = Color.rgb( 191, 95, 0 );
	int apricot = Color.rgb( 255, 127, 0 );
	int crimson = Color.rgb( 127, 0, 0 );
	int peach = Color.rgb( 255, 170, 86 );

	int defaultCrimson = crimson;
	int defaultBronze = bronze;
	int ruby = Color.rgb( 191, 0, 0 );
	int defaultPeach = peach;

	/**
	 * Each array copies the color ints at construction, so changing a color field later leaves the
	 * palettes as they were. LightAnimationRunnable maps colorMode 0 to 9 onto these arrays, for
	 * example 1 to rainbowPalette and 9 to whitePalette.
	 */
	int[] rainbowPalette = new int[] {red, chartreuse, yellow, blue, orange, violet};
	int[] blackWhitePalette = new int[] {black, white};
	int[] rgbPalette = new int[] {red, green, blue};
	int[] coolPalette = new int[] {skyBlue, deepSkyBlue, navyBlue, indigo, darkViolet, darkIndigo};
	int[] redPalette = new int[] {darkRed, defaultColor, mediumRed};
	int[] earthPalette = new int[] {yellowGreen, oliveGreen, darkGreen, darkGray, brown, copper, paleYellow, lightGreen};
	int[] warmPalette = new int[] {solidBlack, maroon, amber, gold, lightCyan, snowWhite};
	int[] brightPalette = new int[] {scarlet, tangerine, lemon, lime, royalBlue, darkMagenta};
	int[] sunsetPalette = new int[] {bronze, apricot, crimson, peach, defaultCrimson, defaultBronze, ruby, defaultPeach};
	int[] whitePalette = new int[] {white};

	/**
	 * Volatile because the animation thread polls it while onDestroy clears it on the UI thread.
	 */
	volatile boolean running = true;
	/**
	 * Lets the back-key rating or ad step happen once per onCreate, and onBackPressed clears it.
	 */
	boolean adEligible = true;
	/**
	 * False at start because onCreate sets full-screen. FullscreenToggler flips it on each tap.
	 */
	boolean fullscreenOff = false;
	/**
	 * Starts at 9, the single white color, matching the settings spinner's first selection.
	 */
	int colorMode = 9;
	/**
	 * Milliseconds each color stays on screen.
	 */
	int stepDelay = 300;

	/**
	 * Returns a value from min to max inclusive. For min 1 and max 100, nextInt(100) gives 0 to
	 * 99, and adding 1 yields 1 to 100. A new Random is made on each call.
	 */
	public static int randomInRange(int min, int max) {
		Random random = new Random();

		return random.nextInt((max - min) + 1) + min;
	}

	public static void loadBannerAd() {
		Log.i("meeeInfo", "Start Request Banner Ads");
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);
	}


	/**
	 * Called from the animation thread. Views may only be changed on the UI thread, so the repaint
	 * is posted with runOnUiThread.
	 */
	private void setScreenColor( final int color )
	{
		runOnUiThread(new BackgroundColorRunnable(this, color));
	}

	public static void loadInterstitialAd() {
		Log.i("meeeInfo", "Start Request Interstitial Ads");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	public static void showInterstitialAd() {
		Log.i("meeeInfo", "Show interstitial Ads");
		// Shows nothing if the interstitial has not finished loading.
		if (interstitialAd.isLoaded())
			interstitialAd.show();
	}

	/**
	 * Interrupting the animation thread ends its Thread.sleep in showColorFor early. A new mode or
	 * delay then applies at once instead of after the rest of a wait that the settings can make as
	 * long as ten minutes.
	 */
	public void interruptWait()
	{
		animationThread.interrupt();
	}

	/**
	 * Takes a value from 0 to 1 or a window brightness override constant. The change applies when
	 * the attributes are set back.
	 */
	public void setScreenBrightness( float brightness )
	{
		WindowManager.LayoutParams layout = getWindow().getAttributes();
		layout.screenBrightness = brightness;
		getWindow().setAttributes(layout);
	}

	public void setColorMode( int mode )
	{
		colorMode = mode;
	}

	/**
	 * Posts the color, then blocks the calling thread for ms milliseconds. An interrupt is caught
	 * and printed, so the method just returns early and the loop moves on.
	 */
	public void showColorFor( int color, int ms )
	{
		setScreenColor(color);

		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void createBannerAd() {
		bannerAd = new AdView(this);
		bannerAd.setAdSize(AdSize.SMART_BANNER);
		bannerAd.setAdUnitId(bannerAdUnitId);
	}

	public void setStepDelay( int ms )
	{
		stepDelay = ms;
	}

	public void createInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(interstitialAdUnitId);
		interstitialAd.setAdListener(new InterstitialAdListener(this));
	}

	/**
	 * Returns false when there is no active network, in which case getActiveNetworkInfo gives
	 * null.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	@Override
	public void onBackPressed() {
		// Without a network, or after the first back press, the activity just closes.
		if (isNetworkAvailable() && adEligible) {
			// When the rating prompt opens, the activity stays open. Since adEligible is cleared
			// below, the next back press exits.
			if (rateManager.shouldShowRate()) {
				rateManager.showRateDialog();
			} else {
				if (randomInRange(1, 100) <= 100) {
					Log.i("meeeInfo", "Show interstitial");
					showInterstitialAd();
					super.onBackPressed();
				}
				
				else
				{
					super.onBackPressed();
				}
			}
		} else {
			super.onBackPressed();
		}
		adEligible = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		settingsDialog = new SettingsDialog(this);
		settingsDialog.setCanceledOnTouchOutside(true);
		settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        adEligible = true;
        rateManager = new RateManager( this );
        rateManager.trackLaunch(getApplicationContext());

		// Must come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_main);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		backgroundView = findViewById(R.id.my_view);
		// Black shows until the animation thread's first posted color runs.
		backgroundView.setBackgroundColor(black);
		FullscreenToggler toggler = new FullscreenToggler(this);
		backgroundView.setOnClickListener(toggler);

		setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);

		animationThread = new Thread(new LightAnimationRunnable(this));
		animationThread.start();


		// Each ad object is created before its first load, since the static load helpers use the
		// static fields.
		if(adsEnabled)
		{
			createBannerAd();
			loadBannerAd();
			createInterstitialAd();
			loadInterstitialAd();

			// A full-size vertical layout is laid over the content view. Its bottom, centered
			// gravity places the wrap-content banner at the bottom center of the screen.
			final LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setOrientation(LinearLayout.VERTICAL);		
			linearLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			getWindow().addContentView(linearLayout, layoutParams);

			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			linearLayout.addView(bannerAd, lp);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// The loop sees this only after its current sleep ends, because the sleep is not
		// interrupted here. The thread can therefore outlive the activity by up to one stepDelay.
		running = false;
		
		if (bannerAd != null && adsEnabled )
			bannerAd.destroy();

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		Intent i;
		String pn;
		Uri uri;

		switch (item.getItemId()) {		
		case R.id.setting:
			loadBannerAd();
			loadInterstitialAd();
			settingsDialog.show();
			break;
		case R.id.share:
			try {
				pn = getPackageName();
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject_share));
				// The shared text ends with a store link built from this app's package name.
				sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.text_share) + "https://play.google.com/store/apps/details?id=" + pn + "\n\n");
				startActivity(Intent.createChooser(sendIntent, getString(R.string.chose_share)));
			} catch (Exception e) {
			}
			break;
		case R.id.rate:
			pn = this.getPackageName();
			Log.i("meeeInfo", "Package Name: " + pn);
			try {
				// Tries the store app's market URI first and falls back to the web page when no
				// activity handles it.
				uri = Uri.parse("market://details?id=" + pn);
				i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);
			} catch (ActivityNotFoundException anfe) {
				uri = Uri.parse("https://play.google.com/store/apps/details?id=" + pn);
				i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);
			}
			break;
		case R.id.exit:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		if (bannerAd != null && adsEnabled )
			bannerAd.pause();
		
		super.onPause();
	}

	@Override
	public void onResume() {
		if (bannerAd != null && adsEnabled )
			bannerAd.resume();
	
		super.onResume();
	}	

	
}
