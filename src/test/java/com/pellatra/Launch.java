package com.pellatra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start: launches the launcher State_MainMenu under Robolectric, runs it three seconds
 * and prints its screen. -Dtaps="x,y;x,y" taps camera points in turn; a screen that a tap starts
 * is launched and printed the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		BaseGameActivity screen = Screens.startMenu();
		Screens.run(3000);
		System.out.println(Screens.describe(screen));
		for (String tap : System.getProperty("taps", "").split(";")) {
			if (tap.isEmpty()) {
				continue;
			}
			String[] xy = tap.split(",");
			Screens.tap(screen, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			Screens.run(3000);
			Intent next = shadowOf(screen).peekNextStartedActivity();
			if (next != null) {
				screen = (BaseGameActivity) Screens.follow(screen, classOf(next));
				Screens.run(3000);
			}
			System.out.println("after tap at " + tap + ": " + Screens.describe(screen));
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
