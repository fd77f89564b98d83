/*
 * Opens the credit screen the way a player does, by tapping the main menu at 42,437, and then
 * reads every HUD text after the first. Each line must be centred on x 160 within one unit, lie
 * inside a 480 high screen, and have zero green exactly when its text is a heading. The run also
 * checks the first and last lines, the count of 31, and that Back closes the screen.
 */
package com.pellatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.pellatra.game_state.State_CreditMenu;
import com.pellatra.game_state.State_MainMenu;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditMenuTest {
	@Test
	public void showsTheCreditsCentredWithColouredHeadingsAndBackCloses() {
		State_MainMenu menu = Screens.startMenu();
		Screens.tap(menu, 42, 437);
		State_CreditMenu credits = Screens.follow(menu, State_CreditMenu.class);

		Entity hud = credits.getEngine().getCamera().getHUD();
		StringBuilder lines = new StringBuilder();
		// Child 0 is skipped, so the lines are counted from index 1, which is why the count is
		// compared with getChildCount() - 1.
		for (int i = 1; i < hud.getChildCount(); i++) {
			Text line = (Text) hud.getChild(i);
			lines.append(line.getText()).append('|');
			assertEquals(160, line.getX() + line.getWidth() / 2, 1);
			assertTrue(line.getY() >= 0 && line.getY() + line.getHeight() <= 480);
			boolean heading = line.getGreen() == 0;
			// The boolean from the heading pattern is compared with the colour test, and the
			// line's own text is the failure message, so a wrongly coloured line names itself.
			assertEquals(line.getText(), line.getText().matches("CREDIT|PRODUCER|PROGAMMER|ARTIST|PROJECT MANAGER|GAME DESAINER|THANK'S TO|SOUND ENGINERING|SPECIAL'S THANKS TO"), heading);
		}
		assertTrue(lines.toString(), lines.toString().startsWith("CREDIT|PRODUCER|CORNER HOUSE|"));
		assertTrue(lines.toString(), lines.toString().endsWith("|SPECIAL'S THANKS TO|COPYRIGHT (C) studio.example|2012|"));
		assertEquals(31, hud.getChildCount() - 1);

		// Both the down and up events are sent, so the activity sees a full Back press before it
		// is checked for finishing.
		credits.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		credits.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(credits.isFinishing());
	}
}
