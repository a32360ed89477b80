/*
 * Tests the settings dialog that a tap on the colour view opens. The tap also requests both ads
 * and toggles full screen. The dialog's mode spinner, speed bar and brightness list change the
 * activity's colours, step delay and window brightness. The colours are checked by sampling the
 * view over time with colorsShown.
 */
package com.daltevex.discolights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.kapye.flashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends LaunchedApp
{
	static boolean fullScreen(MainActivity activity)
	{
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
	}

	MainActivity launchAndTap()
	{
		MainActivity activity = launch();
		// Idling after the tap lets the dialog's posted setup run before its views are read.
		activity.findViewById(R.id.my_view).performClick();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	@Test
	public void tapOpensSettingsRequestsAdsAndTogglesFullScreen()
	{
		MainActivity activity = launch();
		View colorView = activity.findViewById(R.id.my_view);
		// Launch starts in full screen, and each tap flips the flag whether or not the dialog is
		// open.
		assertTrue(fullScreen(activity));

		colorView.performClick();
		assertTrue(activity.settingsDialog.isShowing());
		assertEquals(2, MainActivity.bannerAd.loads);
		assertEquals(2, MainActivity.interstitialAd.loads);
		assertFalse(fullScreen(activity));

		// Dismissing and tapping again reopens the dialog and flips full screen back on.
		activity.settingsDialog.dismiss();
		colorView.performClick();
		assertTrue(activity.settingsDialog.isShowing());
		assertTrue(fullScreen(activity));
	}

	@Test
	public void spinnerPicksModeAndShowsItsPaletteAtOnce() throws Exception
	{
		MainActivity activity = launchAndTap();
		Spinner spinner = activity.settingsDialog.findViewById(R.id.spinner);
		View speedBar = activity.settingsDialog.findViewById(R.id.seekBar);
		View speedLabel = activity.settingsDialog.findViewById(R.id.textBar);
		assertEquals(10, spinner.getCount());
		// The default white mode does not animate, so the speed bar is hidden.
		assertEquals(View.INVISIBLE, speedBar.getVisibility());

		// Mode 5 is the red-green-blue cycle, which animates, so the bar and its label appear.
		spinner.setSelection(5);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, speedBar.getVisibility());
		assertEquals(View.VISIBLE, speedLabel.getVisibility());
		// rgb's colours follow each other and wrap round; white may show until the first post.
		List<Integer> rgb = List.of(activity.red, activity.green, activity.blue);
		List<Integer> seen = colorsShown(activity, 1500);
		seen.remove((Integer) activity.white);
		// With three colours, four or more entries mean the cycle has wrapped from blue to red at
		// least once.
		assertTrue(seen.toString(), seen.size() >= 4);
		for (int i = 1; i < seen.size(); i++)
			assertEquals(seen.toString(), rgb.get((rgb.indexOf(seen.get(i - 1)) + 1) % 3), seen.get(i));

		// Mode 9 is steady white, so the speed controls hide and the last colour seen is white.
		spinner.setSelection(9);
		ShadowLooper.idleMainLooper();
		assertEquals(View.INVISIBLE, speedBar.getVisibility());
		assertEquals(View.INVISIBLE, speedLabel.getVisibility());
		seen = colorsShown(activity, 500);
		assertEquals(activity.white, (int) seen.get(seen.size() - 1));
	}

	@Test
	public void speedBarSetsDelayAndLabel()
	{
		MainActivity activity = launchAndTap();
		SeekBar bar = activity.settingsDialog.findViewById(R.id.seekBar);
		TextView label = activity.settingsDialog.findViewById(R.id.textBar);
		// The default step reads "3 times per second".
		assertEquals("3 times per second", label.getText().toString());
		// Steps 0 to 9 count minutes down from 10 to 1 and steps 10 to 39 count seconds from 58
		// down to 1. From step 40 the label counts times per second, and the delay is 1000 divided
		// by that count: 2 per second gives 500 ms, 100 per second gives 10 ms.
		Object[][] steps = {
				{0, 600000, "Every 10 minutes"}, {8, 120000, "Every 2 minutes"}, {9, 60000, "Every minute"},
				{10, 58000, "Every 58 seconds"}, {38, 2000, "Every 2 seconds"}, {39, 1000, "Every second"},
				{40, 500, "2 times per second"}, {138, 10, "100 times per second"}};
		for (Object[] step : steps)
		{
			bar.setProgress((Integer) step[0]);
			assertEquals(step[1], activity.stepDelay);
			assertEquals(step[2], label.getText().toString());
		}
	}

	@Test
	public void brightnessButtonSetsWindowBrightness()
	{
		MainActivity activity = launchAndTap();
		activity.settingsDialog.findViewById(R.id.brigthButton).performClick();
		ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// The list has four items, so clickOnItem(2) picks "30%", which BrightnessItemListener
		// turns into 0.3f.
		assertEquals("[100%, 70%, 30%, 0%]", Arrays.toString(list.getItems()));
		list.clickOnItem(2);
		assertEquals(0.3f, activity.getWindow().getAttributes().screenBrightness, 0f);
	}
}
