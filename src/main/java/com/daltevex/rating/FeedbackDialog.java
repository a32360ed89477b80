/*
 * Follows up when the user declines to rate. The yes button opens a mail composer with a preset
 * subject, and both buttons write dontshowagain through the editor passed in, so RateManager stops
 * offering the prompt. The dialog closes after any click.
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

public class FeedbackDialog extends Dialog implements android.view.View.OnClickListener {
	
	public Activity activity;
	public Button yesButton, noButton;
	/**
	 * Comes from RateManager through RateDialog, so commits land in its apprater preferences.
	 */
	public SharedPreferences.Editor editor;
	

	public FeedbackDialog(Activity a, SharedPreferences.Editor editor) {
		super(a);
		this.activity = a;
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_yes:
			String url = "mailto:feedback@mail.example?subject=" + Uri.encode(activity.getString(R.string.subject_yes_no)) + "&body=" + Uri.encode("");
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
			try {
				// startActivity throws ActivityNotFoundException when no app handles the mailto
				// intent.
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No mail app: the dialog still closes and the flag is still set.
			}

			editor.putBoolean( "dontshowagain", true );
			// commit writes synchronously before the dialog is dismissed.
			editor.commit();
			break;
		case R.id.btn_no:
			editor.putBoolean( "dontshowagain", true );
			editor.commit();
			break;
		default:
			break;
		}

		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.no_dialog);

		yesButton = (Button) findViewById(R.id.btn_yes);
		noButton = (Button) findViewById(R.id.btn_no);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
	}

}
