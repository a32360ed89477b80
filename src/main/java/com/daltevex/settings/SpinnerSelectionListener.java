/*
 * Reacts to a palette choice in the settings spinner. It hides the speed controls for position 9,
 * the single white color, and shows them otherwise. Then it sets the activity's colorMode and
 * interrupts the animation wait so the new palette shows at once.
 */
package com.daltevex.settings;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
	final SettingsDialog settings;
	
	SpinnerSelectionListener(SettingsDialog settings)
	{
		this.settings = settings;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int pos, long id)
	{
		int colorMode = settings.modeSpinner.getSelectedItemPosition();
		
		if ( colorMode == 9 )
		{
			settings.speedSeekBar.setVisibility(View.INVISIBLE);
			settings.speedLabel.setVisibility(View.INVISIBLE);
		}
		else
		{
			settings.speedSeekBar.setVisibility(View.VISIBLE);
			settings.speedLabel.setVisibility(View.VISIBLE);
		}
		
		settings.activity.setColorMode(colorMode);
		settings.activity.interruptWait();
	}

	@Override
	public void onNothingSelected(AdapterView parent)
	{}
}
