/*
 * Maps each seek bar position to a label and a step delay through SettingsDialog, for example 40
 * to "2 times per second" and 500 ms. fromUser is not checked, so setProgress calls from code take
 * effect too.
 */
package com.daltevex.settings;

import android.widget.SeekBar;

class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final SettingsDialog settings;
	
	SpeedSeekListener(SettingsDialog settings)
	{
		this.settings = settings;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		settings.speedLabel.setText(settings.labelForStep(progress));
		settings.activity.setStepDelay(settings.delayForStep(progress));
		// Cuts the current wait short so the new speed shows at once.
		settings.activity.interruptWait();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{}
}
