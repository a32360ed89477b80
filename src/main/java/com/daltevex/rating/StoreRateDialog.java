/*
 * Shows the two-button rating dialog from yes_dialog and handles its taps. Yes opens the app's
 * store listing, trying the market scheme first and the web page if no app takes it. The flag goes
 * into the preferences editor that the caller hands in, and the dialog closes after any tap.
 */
package com.daltevex.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.kapye.flashlight.R;

/**
 * Both buttons set "dontshowagain", so the rating prompt never returns after either choice.
 */
public class StoreRateDialog extends Dialog implements android.view.View.OnClickListener {
	
	public Activity activity;
	public Button yesButton, noButton;
	/**
	 * The editor comes from the caller's preferences, so the flag lands in whatever file the
	 * caller opened.
	 */
	public SharedPreferences.Editor editor;

	public StoreRateDialog(Activity a, SharedPreferences.Editor editor) {
		super(a);
		this.activity = a;
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_yes:
			// The package name picks the listing, so each build links to its own store page.
			String pn = activity.getPackageName();
			try {
				// The market scheme needs a store app. Without one, the web page opens.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pn)));
			} catch (ActivityNotFoundException anfe) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pn)));
			}

			editor.putBoolean( "dontshowagain", true );
			// commit writes before it returns, so code that reads the preference right after
			// dismiss already sees true.
			editor.commit();
			break;
		case R.id.btn_no:
			editor.putBoolean( "dontshowagain", true );
			editor.commit();
			break;
		default:
			break;
		}

		// Runs for every click, after any preference write, so each tap closes the dialog.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.yes_dialog);

		// These lookups need setContentView first; onClick can only fire once onCreate has wired
		// both buttons.
		yesButton = (Button) findViewById(R.id.btn_yes);
		noButton = (Button) findViewById(R.id.btn_no);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
	}

}
