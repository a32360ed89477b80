/*
 * Checks MainActivity's launch state, its menu actions, the interstitial reload chain and the ad
 * and colour-thread lifecycle, each on a Robolectric launch. Counters on the static bannerAd and
 * interstitialAd record how often each ad was requested, shown, paused or destroyed. Every
 * controller goes into launches so that LaunchedApp destroys it and ends its colour thread.
 */
package com.daltevex.discolights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.kapye.flashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends LaunchedApp
{
	@Test
	public void launchShowsFullScreenBlackViewBannerAtBottomAndRequestsInterstitial() throws Exception
	{
		// Only create runs, and the main looper is never idled. Whatever the colour thread posts
		// in the 100 ms sleep therefore stays queued, and the view still shows the starting black.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		launches.add(controller);
		MainActivity activity = controller.get();
		Thread.sleep(100);
		assertEquals(activity.black, ((ColorDrawable) activity.findViewById(R.id.my_view).getBackground()).getColor());

		Window window = activity.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		int flags = window.getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// A brightness of 1f is full brightness, the value set at launch.
		assertEquals(1f, window.getAttributes().screenBrightness, 0f);

		LinearLayout bannerLayout = (LinearLayout) MainActivity.bannerAd.getParent();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, bannerLayout.getGravity());
		// loads counts loadAd calls; right after launch, one banner request has been made.
		assertEquals(1, MainActivity.bannerAd.loads);
		// isLoaded turns true once loadAd has run, so launch has requested the first interstitial.
		assertTrue(MainActivity.interstitialAd.isLoaded());
	}

	@Test
	public void startsInWhiteMode() throws Exception
	{
		MainActivity activity = launch();
		List<Integer> seen = colorsShown(activity, 700);
		// The starting black may show until the thread's first post.
		seen.remove((Integer) activity.black);
		assertEquals(List.of(activity.white), seen);
	}

	@Test
	public void menuSettingsRequestsAdsAndOpensSettings()
	{
		MainActivity activity = launch();
		shadowOf(activity).clickMenuItem(R.id.setting);
		assertTrue(activity.settingsDialog.isShowing());
		// Opening settings requests both ads again, which takes each count from 1 to 2.
		assertEquals(2, MainActivity.bannerAd.loads);
		assertEquals(2, MainActivity.interstitialAd.loads);
	}

	@Test
	public void menuShareOffersStoreLinkAsPlainText()
	{
		MainActivity activity = launch();
		shadowOf(activity).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(R.string.chose_share), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.subject_share), send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text is text_share followed by the store web link and two newlines.
		assertEquals(activity.getString(R.string.text_share) + "https://play.google.com/store/apps/details?id=com.kapye.flashlight\n\n",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void menuRateOpensStoreOrElseWebPage()
	{
		MainActivity activity = launch();
		shadowOf(activity).clickMenuItem(R.id.rate);
		// Robolectric by default starts any intent without checking that an activity resolves it,
		// so the market link goes through.
		assertEquals(Uri.parse("market://details?id=com.kapye.flashlight"), shadowOf(activity).getNextStartedActivity().getData());

		// Only a browser takes view intents now: the market link fails and the web page opens.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.kapye.flashlight");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the https view intent resolves, so with checking on the market intent throws
		// ActivityNotFoundException and the web link is started instead.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		shadowOf(activity).clickMenuItem(R.id.rate);
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void menuExitFinishes()
	{
		MainActivity activity = launch();
		assertFalse(activity.isFinishing());
		shadowOf(activity).clickMenuItem(R.id.exit);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closedInterstitialRequestsTheNext()
	{
		launch();
		// show marks the ad unloaded and calls onAdClosed, and InterstitialAdListener then calls
		// loadInterstitialAd. That makes loads 2 and isLoaded true again.
		MainActivity.showInterstitialAd();
		assertEquals(1, MainActivity.interstitialAd.shows);
		assertEquals(2, MainActivity.interstitialAd.loads);
		assertTrue(MainActivity.interstitialAd.isLoaded());
	}

	@Test
	public void lifecyclePausesResumesDestroysBannerAndEndsColourLoop() throws Exception
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		launches.add(controller);
		controller.pause();
		assertTrue(MainActivity.bannerAd.paused);
		controller.resume();
		assertFalse(MainActivity.bannerAd.paused);
		// Destroying the activity must end the colour loop. join waits at most 2 s, so a loop that
		// fails to stop fails the assertion without hanging the run.
		controller.pause().stop().destroy();
		assertTrue(MainActivity.bannerAd.destroyed);
		controller.get().animationThread.join(2000);
		assertFalse(controller.get().animationThread.isAlive());
	}
}
