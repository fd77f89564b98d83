/*
 * Drives the gameplay screen from the menu's Play button through the Screens helper: loading one
 * item per update, tilting through shadow sensor events, landing and scrolling, the tutorial
 * timeout, power-ups, the pause pop-up, and both game-over outcomes. The tests read and write
 * static state of State_GamePlay (_mc, _powerUp, _spr_pwr) and Game (curScore, block lists,
 * isCameraMoved) directly. They usually place the character with setPosition and switchState
 * before calling Screens.updates, so each case starts from a known pose. The helpers at the end
 * wrap tilting, block collection, and the common climb-then-fall path.
 */
package com.pellatra;

import static com.pellatra.game_state.State_GamePlay.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.pellatra.entity.Entity_Block;
import com.pellatra.entity.Entity_MC;
import com.pellatra.entity.Entity_PowerUp;
import com.pellatra.game_state.State_GamePlay;
import com.pellatra.game_state.State_MainMenu;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;

/** Jobs 7 to 11, each run from the menu's Play button. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
	@Test
	public void loadingLoadsOneItemAnUpdateThenPlayStarts() {
		State_MainMenu menu = Screens.startMenu();
		// 160,372 is the Play button's point on the menu.
		Screens.tap(menu, 160, 372);
		State_GamePlay game = Screens.follow(menu, State_GamePlay.class);
		assertTrue(Screens.describe(game).matches("(?s).*splash_loading.jpg.*\"Loading........\".*"));
		// Each of the first eight single updates must raise loading_cur_progres by exactly one
		// while the state stays loading, and two more updates must end loading and show the game.
		for (int i = 1; i <= 8; i++) {
			Screens.updates(game, 1);
			assertEquals(i, Loading.loading_cur_progres);
			assertEquals(GAME_STATE_LOADING, game.game_state);
		}
		Screens.updates(game, 2);
		String screen = Screens.describe(game);
		// The screen must list sixteen jpg backgrounds before the character, score box, pause and
		// tutorial parts, and end with the gameplay music playing.
		assertTrue(screen, screen.matches("(?s)(.*\\.jpg){16}.*MC_21.png.*score_box.png.*\"SCORE = 0\".*pauseMenu.png.*tutorial.png.*\"Tilt Your Screen\".*\"to Play\".*bgm_gameplay_fix.ogg playing\n"));
		assertFalse(screen.contains("splash") || screen.contains("Loading."));
		// Twenty-two blocks at start, split between the two lists; the climb test later expects
		// eleven in each.
		assertEquals(22, Game.block_list_1.size() + Game.block_list_2.size());
	}

	@Test
	public void tiltMovesAndTurnsHerAndSheJumpsByHerself() {
		State_GamePlay game = Screens.startGame();
		float x = _mc._spr.getX(), top;
		tilt(game, 3);
		Screens.updates(game, 5);
		// A tilt of 3 moves her 2 × 3 = 6 units left per update, so five updates give 30, and she
		// turns to face that way.
		assertTrue(_mc._spr.getX() == x - 30 && _mc._spr.getTextureRegion().isFlippedHorizontal());
		tilt(game, -3);
		Screens.updates(game, 5);
		assertTrue(_mc._spr.getX() == x && !_mc._spr.getTextureRegion().isFlippedHorizontal());
		// Runs until her y stops falling; top is then the peak of one jump, expected 150 above the
		// floor line at 380.
		do {
			top = _mc._spr.getY();
			Screens.updates(game, 1);
		} while (_mc._spr.getY() < top);
		assertEquals(380 - 150, top, 2);
	}

	@Test
	public void sheLandsOnBlocksAndClimbingScrollsTheWorldScoresAndReplacesBlocks() {
		// Block layouts are random, so up to five fresh games are tried and the test fails only if
		// none reaches a score of 900.
		for (int attempt = 0; attempt < 5; attempt++) {
			State_GamePlay game = Screens.startGame();
			Entity_Block first = Game.block_list_1.get(0);
			boolean landed = false;
			for (int i = 0; i < 3000 && game.game_state == GAME_STATE_GAMEPLAY && Game.curScore < 900; i++) {
				// feet is taken 100 below her y; the loop picks the highest block whose top is at
				// or just above that point and aims 20 left of the block's x.
				float x = _mc._spr.getX(), feet = _mc._spr.getY() + 100, top = 999, aim = x;
				for (Entity_Block block : blocks()) {
					if (block.spr_block.getY() > feet - 4 && block.spr_block.getY() < top) {
						top = block.spr_block.getY();
						aim = block.spr_block.getX() - 20;
					}
				}
				// The tilt is half her distance from the aim, clamped to ±3; a positive tilt moves
				// her left. For x 150 and aim 100 the value is 25, clamped to 3, so she moves 6
				// left in that update.
				tilt(game, Math.max(-3, Math.min(3, (x - aim) / 2)));
				Screens.updates(game, 1);
				// Jump speed 7 while above 379 marks a take-off from something other than the
				// floor, which counts as landing on a block.
				landed |= _mc.jump_Speed == 7 && _mc._spr.getY() < 379;
				// Score may only be above zero once the camera has moved.
				assertTrue(Game.isCameraMoved || Game.curScore == 0);
			}
			if (Game.curScore >= 900) {
				assertTrue(landed && Screens.describe(game).contains("\"SCORE = " + Game.curScore + "\""));
				// The first block must be gone both from its list and from the scene, and each
				// list must be refilled to eleven blocks spaced 63 to 137 apart.
				assertTrue(!Game.block_list_1.contains(first) && first.spr_block.getParent() == null);
				for (List<Entity_Block> list : List.of(Game.block_list_1, Game.block_list_2)) {
					assertEquals(11, list.size());
					for (int i = 1; i < 11; i++) {
						float gap = list.get(i - 1).spr_block.getY() - list.get(i).spr_block.getY();
						assertTrue(gap + " above", gap >= 63 && gap <= 137);
					}
				}
				return;
			}
		}
		fail();
	}

	@Test
	public void tutorialHidesAfter300Updates() throws Exception {
		// time_tutorial is private and static, so reflection resets it; the loop retries with a
		// new game until she is still playing after 299 updates.
		Field counter = State_GamePlay.class.getDeclaredField("time_tutorial");
		counter.setAccessible(true);
		State_GamePlay game;
		do {
			game = Screens.startGame();
			counter.setInt(null, 0);
			Screens.updates(game, 299);
		} while (game.game_state != GAME_STATE_GAMEPLAY);
		// At update 299 the tutorial text is still there, drawn in black; one more update must
		// remove it.
		assertTrue(Screens.describe(game).contains("\"Tilt Your Screen\" colour 0.0,0.0,0.0\n"));
		Screens.updates(game, 1);
		assertFalse(Screens.describe(game).contains("Tilt"));
	}

	@Test
	public void aPowerUpFallsAfter1000OfClimbAndTouchingOneStartsItsEffect() {
		State_GamePlay game = Screens.startGame();
		// powerUp_Gap is set to 999 before each single scrolling update; the loop stops once
		// _powerUp exists, and after fifty tries without one the next line fails on null.
		for (int i = 0; i < 50 && _powerUp == null; i++) {
			game.powerUp_Gap = 999;
			jumpInTopQuarter(game, 1);
		}
		// The power-up starts at y -100 and has moved by one update of her jump speed; its extra
		// sprite sits 40 above it on the same parent.
		assertEquals(-100 + _mc.jump_Speed, _powerUp.getY(), 0.01);
		assertEquals(_powerUp.getY() - 40, _powerUp.sprPling.getY(), 0);
		assertTrue(_powerUp.spr.getParent() == _powerUp.sprPling.getParent() && _powerUp.spr.getParent() != null);
		// Three tables indexed by power-up type 0 to 6: the sfx index it must play, her tile
		// afterwards, and her jump speed afterwards.
		int[] sound = { 5, 5, 6, 2, 1, 3, 4 }, tile = { 7, 10, 24, 32, 16, 32, 0 }, speed = { 40, 7, 5, 10, 10, 10, 10 };
		for (int type = 0; type < 7; type++) {
			// Placing her falling at 110,300 and the power-up at 130,320 makes them overlap, so
			// one update collects it.
			_mc._spr.setPosition(110, 300);
			_mc.switchState(Entity_MC.MC_STATE_JUMP_DOWN);
			Entity_PowerUp powerUp = _powerUp = new Entity_PowerUp(type);
			powerUp.setPos(130, 320);
			int played = SoundManager.sfx[sound[type]].getPlayCount();
			Screens.updates(game, 1);
			assertEquals(Entity_PowerUp.POWER_UP_STATE_COLLECTED, powerUp.state);
			assertTrue(_mc.jump_Speed == speed[type] && _mc._spr.getTextureRegion().getCurrentTileIndex() == tile[type]);
			// Type 1 must play no sound, so its expected play count stays the same.
			assertEquals(played + (type == 1 ? 0 : 1), SoundManager.sfx[sound[type]].getPlayCount());
			// detachChild returns true only when _spr_pwr was on the top layer, which must happen
			// for types 3 and 5 alone; the call also clears it for the next type.
			assertEquals(type == 3 || type == 5, game.m_MainScene.getLastChild().detachChild(_spr_pwr));
		}
		// once the web has played she climbs, and her jump frames run
		_mc._spr.setPosition(110, 300);
		_mc.switchState(Entity_MC.MC_STATE_JUMP_DOWN);
		_powerUp = new Entity_PowerUp(Entity_PowerUp.POWER_UP_TYPE_SPIDER);
		_powerUp.setPos(130, 320);
		// Waits until the web sprite is detached, then seven updates must lift her more than 60
		// and show jump tile 1.
		do {
			Screens.updates(game, 1);
		} while (_spr_pwr.getParent() != null);
		Screens.updates(game, 7);
		assertTrue(_mc._spr.getY() < 300 - 60 && _mc._spr.getTextureRegion().getCurrentTileIndex() == 1);
	}

	@Test
	public void pausePopUpResumesRestartsAndGoesHome() {
		State_GamePlay game = Screens.startGame();
		jumpInTopQuarter(game, 1);
		// 295,25 is the pause button; pausing must switch the state to in-game menu and show the
		// pop-up with its three buttons.
		Screens.tap(game, 295, 25);
		assertEquals(GAME_STATE_INGAME, game.game_state);
		assertTrue(Screens.describe(game).matches("(?s).*PausePopUp.png.*backMenu.png.*restartMenu.png.*btnHome.png.*"));
		long score = Game.curScore;
		// Twenty updates while paused must leave the score unchanged.
		Screens.updates(game, 20);
		assertEquals(score, Game.curScore);
		// On the pop-up, 255,385 resumes, 205,385 restarts and 155,385 goes home.
		Screens.tap(game, 255, 385);
		assertEquals(GAME_STATE_GAMEPLAY, game.game_state);
		assertFalse(Screens.describe(game).contains("PausePopUp.png"));
		Screens.updates(game, 5);
		assertTrue(Game.curScore > score);
		Screens.tap(game, 295, 25);
		// A flying power-up is set before restart; the new game must still show a score of 0 after
		// 29 updates.
		_powerUp = new Entity_PowerUp(Entity_PowerUp.POWER_UP_TYPE_FLYING);
		_powerUp.setPos(130, 400);
		Screens.tap(game, 205, 385);
		assertTrue(game.isFinishing());
		State_GamePlay next = Screens.follow(game, State_GamePlay.class);
		// After the restarted screen is followed, no further activity is queued by the old one.
		assertNull(shadowOf(game).getNextStartedActivity());
		Screens.updates(next, 29);
		assertTrue(Screens.describe(next).contains("\"SCORE = 0\""));
		Screens.tap(next, 295, 25);
		Screens.tap(next, 155, 385);
		// Home closes the game and leaves only the menu music playing.
		assertTrue(next.isFinishing() && menuMusicOnly());
	}

	@Test
	public void gameOverOnANewHighScoreShowsItWithSubmitAndRestarts() {
		// With no stored scores, any positive score is a new high score, so the high-score box
		// with a submit button must show, and no music may be playing.
		State_GamePlay game = fallAfterAClimb(Screens.startGame());
		String screen = Screens.describe(game);
		assertTrue(screen, screen.matches("(?s).*bgHighScore.png.*btnSubmit.png.*\"" + Game.curScore + "\".*"));
		assertFalse(screen.contains("bgGameOver.png") || screen.contains(" playing"));
		Screens.tap(game, 255, 385);
		assertTrue(game.isFinishing());
		State_GamePlay next = Screens.follow(game, State_GamePlay.class);
		assertNull(shadowOf(game).getNextStartedActivity());
		Screens.updates(next, 10);
		assertTrue(Screens.describe(next).contains("\"SCORE = 0\""));
	}

	@Test
	public void gameOverOnAnyOtherScoreShowsTheStoredHighScoreAndGoesHome() {
		State_GamePlay game = Screens.startGame();
		ScoreDb scores = new ScoreDb(game);
		scores.CreateTable();
		// A stored 99999 beats any score this climb reaches, so game over must show the plain box
		// with both the run's score and 99999, and no submit button.
		scores.insertScore(99999);
		String screen = Screens.describe(fallAfterAClimb(game));
		assertTrue(screen, screen.matches("(?s).*bgGameOver.png.*\"" + Game.curScore + "\".*\"99999\".*"));
		assertFalse(screen.contains("btnSubmit.png"));
		Screens.tap(game, 205, 385);
		assertTrue(game.isFinishing() && menuMusicOnly());
		// The accelerometer listener stays registered after the screen finishes and is removed
		// only once the activity is destroyed.
		SensorManager sensors = (SensorManager) game.getSystemService(SENSOR_SERVICE);
		assertTrue(shadowOf(sensors).hasListener(game));
		Screens.destroy();
		assertFalse(shadowOf(sensors).hasListener(game));
	}

	private static void tilt(State_GamePlay game, float x) {
		SensorManager sensors = (SensorManager) game.getSystemService(SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Only the x axis is set, which is the axis the game reads for tilt in these tests.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0, 0 }).build());
	}

	private static List<Entity_Block> blocks() {
		// Copies both lists into a new one, so the caller never changes the game's own lists.
		List<Entity_Block> blocks = new java.util.ArrayList<Entity_Block>(Game.block_list_1);
		blocks.addAll(Game.block_list_2);
		return blocks;
	}

	private static boolean menuMusicOnly() {
		return SoundManager.bgm[0].isPlaying() && !SoundManager.bgm[1].isPlaying();
	}

	/** Puts her mid-jump in the top quarter, so the world scrolls. */
	private static void jumpInTopQuarter(State_GamePlay game, int updates) {
		// JUMP_UP at y 100 makes each update scroll the world and add to the score.
		_mc._spr.setPosition(110, 100);
		_mc.switchState(Entity_MC.MC_STATE_JUMP_UP);
		Screens.updates(game, updates);
	}

	/**
	 * Twenty scrolling updates give a positive score, then she is put falling at y 500, below the
	 * screen, and one update must end the game.
	 */
	private static State_GamePlay fallAfterAClimb(State_GamePlay game) {
		jumpInTopQuarter(game, 20);
		assertTrue(Game.curScore > 0);
		_mc._spr.setPosition(110, 500);
		_mc.switchState(Entity_MC.MC_STATE_JUMP_DOWN);
		Screens.updates(game, 1);
		assertEquals(GAME_STATE_GAMEOVER, game.game_state);
		return game;
	}
}
