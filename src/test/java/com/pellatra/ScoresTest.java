/*
 * Starts ScoreService on a free port before each test and points the JVM's HTTP proxy settings at
 * it, so ScoreSvc requests reach that service; after each test it stops the service and clears the
 * settings. The tests cover the score screen's service list and offline row, the unreachable case
 * with its dialog, the submit dialog on game over, and ScoreSvc's results with and without the
 * service.
 */
package com.pellatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.pellatra.entity.Entity_MC;
import com.pellatra.game_state.State_GamePlay;
import com.pellatra.game_state.State_MainMenu;
import com.pellatra.game_state.State_ScoreMenu;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import scoreservice.ScoreService;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
	private ScoreService service;

	@Before
	public void startScoreService() throws Exception {
		// Port 0 lets the service take any free port, which is then read back for the proxy
		// setting.
		service = ScoreService.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.getPort()));
	}

	@After
	public void stopScoreService() {
		service.stop();
		// Clearing the properties keeps later tests from sending HTTP through a stopped service.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void listsTheServiceTopTenBestFirstAndTheLatestOfflineScore() {
		new ScoreSvc().sendScore("ann", 120);
		// The higher score must be listed first, then the local row after the offline heading.
		new ScoreSvc().sendScore("bob", 300);
		State_MainMenu menu = Screens.startMenu();
		ScoreDb db = new ScoreDb(menu);
		db.CreateTable();
		db.insertScore(90);
		db.insertNama("cy");

		Screens.tap(menu, 277, 437);
		String screen = hudTexts(Screens.follow(menu, State_ScoreMenu.class));
		assertTrue(screen, screen.startsWith("NAMA|SCORE|bob|300|ann|120|High Score Offline|cy|90|"));
	}

	@Test
	public void withTheServiceUnreachableShowsTheDialogAndTheNotice() {
		// With the service stopped before the menu opens, the list shows a notice and the offline
		// row shows an empty name and score because no row is stored.
		service.stop();
		State_MainMenu menu = Screens.startMenu();
		Screens.tap(menu, 277, 437);
		String screen = hudTexts(Screens.follow(menu, State_ScoreMenu.class));
		assertEquals("NAMA|SCORE|No Internet Connection|High Score Offline|||", screen);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("NO INTERNET CONNECTION", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the button's dismiss run before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void submitStoresTheNameAndScoreSendsThemAndOpensTheScoreScreen() {
		State_GamePlay game = Screens.startGame();
		// Falling from y 500 ends the game within 100 ms, and with no stored scores it ends on the
		// high-score box.
		State_GamePlay._mc._spr.setPosition(110, 500);
		State_GamePlay._mc.switchState(Entity_MC.MC_STATE_JUMP_DOWN);
		Screens.run(100);

		// 160,265 is the submit button; the first dialog is cancelled and must close, then submit
		// is tapped again.
		Screens.tap(game, 160, 265);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		Screens.tap(game, 160, 265);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("zoe");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ScoreDb db = new ScoreDb(game);
		// The name and this run's score must be stored locally and sent to the service, and the
		// game must hand over to the score screen.
		assertEquals("zoe", db.getLatestName());
		assertEquals(String.valueOf(Game.curScore), db.getLatestScore());
		assertEquals("zoe", new ScoreSvc().getTopTen()[0][0]);
		assertTrue(game.isFinishing());
		Screens.follow(game, State_ScoreMenu.class);
	}

	@Test
	public void scoreSvcSucceedsOnlyWithTheServiceAnswering() {
		assertTrue(new ScoreSvc().sendScore("ann", 120));
		assertEquals("ann", new ScoreSvc().getTopTen()[0][0]);
		service.stop();
		// With the service stopped, sendScore returns false and getTopTen returns null.
		assertFalse(new ScoreSvc().sendScore("ann", 120));
		assertNull(new ScoreSvc().getTopTen());
	}

	static String hudTexts(State_ScoreMenu screen) {
		Entity hud = screen.getEngine().getCamera().getHUD();
		StringBuilder texts = new StringBuilder();
		// Child 0 is skipped, matching the other HUD readers in these tests.
		for (int i = 1; i < hud.getChildCount(); i++) {
			texts.append(((Text) hud.getChild(i)).getText()).append('|');
		}
		return texts.toString();
	}
}
