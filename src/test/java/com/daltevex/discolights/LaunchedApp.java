package com.daltevex.discolights;

import android.graphics.drawable.ColorDrawable;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Launches MainActivity as Robolectric hosts it and destroys every launch after the test, so that
 * each colour thread ends.
 */
abstract class LaunchedApp
{
	final List<ActivityController<MainActivity>> launches = new ArrayList<>();

	MainActivity launch()
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		launches.add(controller);
		return controller.get();
	}

	@After
	public void destroyAll()
	{
		for (ActivityController<MainActivity> controller : launches)
			if (!controller.get().isDestroyed())
				controller.pause().stop().destroy();
	}

	/** Lets the colour thread's posts reach the view for ms, and lists each colour change seen. */
	static List<Integer> colorsShown(MainActivity activity, long ms) throws InterruptedException
	{
		List<Integer> seen = new ArrayList<>();
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(10))
		{
			ShadowLooper.idleMainLooper();
			int color = ((ColorDrawable) activity.findViewById(com.kapye.flashlight.R.id.my_view).getBackground()).getColor();
			if (seen.isEmpty() || seen.get(seen.size() - 1) != color)
				seen.add(color);
		}
		return seen;
	}
}
