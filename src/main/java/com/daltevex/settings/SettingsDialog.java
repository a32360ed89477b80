/*
 * Shows the settings panel, where a seek bar sets the color step speed, a spinner picks the
 * palette and a button opens a brightness chooser. onCreate looks up the widgets, shows the label
 * for the seek bar's current position and attaches listeners. The package-visible widget fields
 * let those listeners read and change the widgets. delayForStep and labelForStep split the steps
 * into the same ranges, so a delay and its label agree.
 */
package com.daltevex.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.kapye.flashlight.R;
import com.daltevex.discolights.MainActivity;

public class SettingsDialog extends Dialog implements android.view.View.OnClickListener 
{	
	public MainActivity activity;
	SeekBar speedSeekBar;
	TextView speedLabel;
	Spinner modeSpinner;

	public SettingsDialog(MainActivity a) 
	{
		super(a);
		this.activity = a;
	}
	
	// Converts a seek bar step into a delay in milliseconds
	int delayForStep(int step)
	{
		// Steps 0 to 8 count down in minutes. Step 0 gives 600000 ms and step 8 gives 120000 ms.
		if ( step <= 8 )
			return (10 - step) * 1000 * 60;
		
		if ( step == 9 )
			return 60000;
		
		// Steps 10 to 38 fall in 2-second steps: step 10 gives 58000 ms and step 38 gives 2000 ms.
		if ( step <= 38 )
			return (29-(step-10))*2*1000;
		
		if ( step == 39 )
			return 1000;
		
		// Steps 40 to 138 mean step minus 38 changes per second. Step 40 gives 1000 / 2 = 500 ms,
		// step 138 gives 10 ms, and anything larger returns -1.
		if ( step <= 138 )
			return  1000 / (step - 38);
		
		return -1;
	}
	
	String labelForStep(int step)
	{
		if ( step <= 8 )
		{
			return activity.getString(R.string.every) + " " + String.valueOf(10 - step) + " " + activity.getString(R.string.minutes);
		}
		
		if ( step == 9 )
		{
			return activity.getString(R.string.every_minute);
		}
		
		if ( step <= 38 )
		{
			return activity.getString(R.string.every) + " " + String.valueOf((29-(step-10))*2) + " " + activity.getString(R.string.seconds);
		}
		
		if ( step == 39 )
		{
			return 	activity.getString(R.string.every_second);
		}
		
		if ( step <= 138 )
			return String.valueOf(step - 38) + " " + activity.getString(R.string.tps);

		return "error";
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.brigthButton:

			// The four labels go to BrightnessItemListener together with this dialog.
			final CharSequence[] items = {"100%", "70%", "30%", "0%"};
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle( activity.getString(R.string.bright_option) );
			builder.setItems(items, new BrightnessItemListener(this, items));
			AlertDialog alert = builder.create();
			alert.show();

			break;
		default:
			break;
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);

		speedSeekBar = (SeekBar) findViewById(R.id.seekBar);
		speedLabel = (TextView) findViewById(R.id.textBar);
		modeSpinner = (Spinner) findViewById(R.id.spinner);
		
		speedLabel.setText(labelForStep(speedSeekBar.getProgress()));
		
		ImageButton brightButton = (ImageButton) findViewById(R.id.brigthButton);		
		brightButton.setOnClickListener(this);
		speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));	
		// Set before the listener is attached. Position 9 is the white-only mode in
		// LightAnimationRunnable, which matches the activity's starting colorMode of 9.
		modeSpinner.setSelection(9);
		modeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
	}

}
