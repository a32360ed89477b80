/*
 * Tests the launch counter kept in the "apprater" preferences and the back-press flow built on it.
 * Offline, back simply closes. On the second launch with a network, back shows the interstitial.
 * On the third, back shows RateDialog instead of closing. Answering that prompt opens
 * StoreRateDialog or FeedbackDialog, and only an answer to one of those sets dontshowagain. The
 * helpers chain launches, button taps and looper idling so that each dialog is built and shown
 * before it is inspected.
 */
package com.daltevex.discolights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.daltevex.rating.FeedbackDialog;
import com.daltevex.rating.RateDialog;
import com.daltevex.rating.StoreRateDialog;
import com.kapye.flashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RatingTest extends LaunchedApp
{
	static SharedPreferences prefs()
	{
		// The tests read and write the same file and keys that hold launch_count, so they can
		// seed, clear or inspect the app's state.
		return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
	}

	/** The third launch's first back press, with a network: the rating prompt. */
	MainActivity launchThirdAndPressBack()
	{
		launch();
		launch();
		MainActivity activity = launch();
		// The third launch in a row brings launch_count to 3, where back shows the prompt rather
		// than closing.
		activity.onBackPressed();
		return activity;
	}

	static Dialog answer(Dialog dialog, int button)
	{
		// performClick runs the listener at once, and idling runs posted work so that any
		// follow-up dialog is shown. With no new dialog, getLatestDialog still returns the last
		// one.
		dialog.findViewById(button).performClick();
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	/** From a fresh start, answers the prompt and its follow-up; returns what the answer started. */
	Intent answerFollowUp(int promptButton, int button)
	{
		// An earlier call in the same test leaves dontshowagain set, which would stop the prompt.
		// Clearing resets the count and the flag.
		prefs().edit().clear().commit();
		MainActivity activity = launchThirdAndPressBack();
		// The inner answer returns the follow-up dialog, and the outer one taps a button on it.
		answer(answer(ShadowDialog.getLatestDialog(), promptButton), button);
		assertTrue(prefs().getBoolean("dontshowagain", false));
		// Returns null when the answer started nothing, as with a no.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launchesCountUntilDontShowAgain()
	{
		launch();
		long first = prefs().getLong("date_firstlaunch", 0);
		assertTrue(first > 0);
		launch();
		assertEquals(2, prefs().getLong("launch_count", 0));
		// The first-launch time is written once and kept on later launches.
		assertEquals(first, prefs().getLong("date_firstlaunch", 0));

		prefs().edit().putBoolean("dontshowagain", true).commit();
		launch();
		// Once dontshowagain is set, launches are no longer counted and launch_count stays at 2.
		assertEquals(2, prefs().getLong("launch_count", 0));
	}

	@Test
	public void backShowsInterstitialOrRatingPromptOrCloses()
	{
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// A null active network makes the app treat the device as offline. The original value was
		// saved so that it can be restored below.
		shadowOf(manager).setActiveNetworkInfo(null);
		MainActivity offline = launch();
		offline.onBackPressed();
		assertTrue(offline.isFinishing());
		// Offline, the interstitial is not shown even though it is loaded.
		assertEquals(0, MainActivity.interstitialAd.shows);

		shadowOf(manager).setActiveNetworkInfo(network);
		MainActivity second = launch();
		second.onBackPressed();
		assertTrue(second.isFinishing());
		// The offline launch counted too, so this is launch two.
		assertEquals(1, MainActivity.interstitialAd.shows);

		MainActivity third = launch();
		third.onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// While the prompt shows, the activity stays open; the next back press closes it.
		assertFalse(third.isFinishing());
		third.onBackPressed();
		assertTrue(third.isFinishing());
	}

	@Test
	public void ratingPromptLeadsToStoreOrFeedbackDialog()
	{
		launchThirdAndPressBack();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(answer(prompt, R.id.btn_yes) instanceof StoreRateDialog);
		assertFalse(prompt.isShowing());
		// The store dialog was left unanswered, so dontshowagain is still unset and the prompt
		// comes back on the sixth launch.
		launchThirdAndPressBack();
		assertTrue(answer(ShadowDialog.getLatestDialog(), R.id.btn_no) instanceof FeedbackDialog);
	}

	@Test
	public void feedbackYesMailsAndEitherAnswerSetsDontShowAgain()
	{
		Intent mail = answerFollowUp(R.id.btn_no, R.id.btn_yes);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		String subject = RuntimeEnvironment.getApplication().getString(R.string.subject_yes_no);
		// The mail link carries the subject Uri-encoded and an empty body.
		assertEquals("mailto:feedback@mail.example?subject=" + Uri.encode(subject) + "&body=", mail.getDataString());
		assertNull(answerFollowUp(R.id.btn_no, R.id.btn_no));

		// With no mail app the tap still closes the dialog and sets the flag, without a crash.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// Nothing resolves the mail intent here, so nothing starts, yet the flag is still checked
		// inside answerFollowUp.
		assertNull(answerFollowUp(R.id.btn_no, R.id.btn_yes));
	}

	@Test
	public void storeYesOpensStoreAndEitherAnswerSetsDontShowAgain()
	{
		Intent store = answerFollowUp(R.id.btn_yes, R.id.btn_yes);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Activities are not checked by default, so the market link is the one started.
		assertEquals("market://details?id=com.kapye.flashlight", store.getDataString());
		assertNull(answerFollowUp(R.id.btn_yes, R.id.btn_no));
	}
}
