/*
 * Turns a label such as "70%" into a window brightness between 0 and 1 and passes it to the
 * activity.
 */
package com.daltevex.settings;

import android.content.DialogInterface;

/**
 * Sets the window's brightness from the chosen item, such as "70%".
 */
class BrightnessItemListener implements DialogInterface.OnClickListener
{
	final SettingsDialog settings;
	final CharSequence[] items;
	
	BrightnessItemListener(SettingsDialog settings, CharSequence[] items)
	{
		this.settings = settings;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String item = items[which].toString();
		// Drops the last character and parses the rest: "30%" gives 30, then 0.3f. A label without
		// a one-character suffix or with a non-integer part throws NumberFormatException.
		int percent = Integer.parseInt(item.substring(0, item.length() - 1));
		settings.activity.setScreenBrightness(percent / 100f);
	}
}
