package com.pellatra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import scoreservice.ScoreService;

/**
 * The game's start: launches the launcher State_MainMenu under Robolectric, runs it three seconds
 * and prints its screen. -Dtaps="x,y;x,y" taps camera points in turn; a screen that a tap starts
 * is launched and printed the same way. The game's fixed score service address reaches the
 * stand-in score service through the JVM's proxy settings: one started here, or the one already
 * listening at -Dscore.port.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		int port = Integer.getInteger("score.port", 0);
		if (port == 0) {
			port = ScoreService.start(0).getPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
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
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("dialog: " + shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
			}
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
