/*
 * Shows the first step of the rating prompt. Yes opens StoreRateDialog and no opens
 * FeedbackDialog, each given the same activity and preferences editor, and this dialog dismisses
 * itself after any click. It writes no preferences itself.
 */
package com.daltevex.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.kapye.flashlight.R;

public class RateDialog extends Dialog implements android.view.View.OnClickListener {
	
	public Activity activity;
	public Button yesButton, noButton;
	public SharedPreferences.Editor editor;

	public RateDialog(Activity a, SharedPreferences.Editor editor) {
		super(a);
		this.activity = a;
		this.editor = editor;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_yes:
			StoreRateDialog storeDialog = new StoreRateDialog(activity, editor);
			// The transparent window background lets the dialog layout's own drawing show without
			// the default frame.
			storeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			storeDialog.show();
			break;
		case R.id.btn_no:
			FeedbackDialog dialog = new FeedbackDialog(activity, editor);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.show();
			break;
		default:
			break;
		}

		// Dismissing after show leaves only the follow-up dialog on screen.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_dialog);

		yesButton = (Button) findViewById(R.id.btn_yes);
		noButton = (Button) findViewById(R.id.btn_no);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
	}

}
