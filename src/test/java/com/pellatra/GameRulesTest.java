/*
 * Checks the rules under gameplay by calling Loading, State_GamePlay, Entity_MC and block code
 * directly on a game started through Screens.startGame. It covers loading order, block kinds by
 * progress, jump height and landing, the floor rule, tilt movement and facing, and background
 * stages. Every test changes static game state such as block lists, progress and flags before
 * driving single updates.
 */
package com.pellatra;

import static com.pellatra.game_state.State_GamePlay._mc;
import static org.junit.Assert.*;

import com.pellatra.entity.Entity_Block;
import com.pellatra.entity.Entity_MC;
import com.pellatra.entity.Entity_PowerUp;
import com.pellatra.game_state.State_GamePlay;

import java.util.List;
import java.util.TreeSet;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under jobs 7 to 11, on a game started from the menu and then driven directly. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	@Test
	public void loadingRunsItsListInOrderOneItemACall() {
		Screens.startGame();
		// One supplier per loading step, in the order the steps must run.
		List<Supplier<Object>> items = List.of(() -> Game.font_Medium, () -> Game.spr_MC, () -> Game.txt_region_bg, () -> Game.txtr_stone,
				() -> Entity_Block.txtr_block_normal, () -> Entity_PowerUp.txtr_template, () -> Game.txtrBgGameOver, () -> State_GamePlay.regBarUp);
		// References are taken before reloading, so each step shows as its item becoming a new
		// object.
		Object[] old = items.stream().map(Supplier::get).toArray();
		Loading.loadingType(Loading.LOADING_TYPE_GAMEPLAY);
		for (int i = 0; i < 8; i++) {
			assertTrue(Loading.isLoadingActive());
			Loading.updateLoading();
			for (int j = 0; j < 8; j++) {
				// After step i, items 0 to i must be new and all later ones unchanged.
				assertEquals(i + ", " + j, j <= i, items.get(j).get() != old[j]);
			}
		}
		assertFalse(Loading.isLoadingActive());
	}

	@Test
	public void blockKindsComeWithProgressAndMovingBlocksStayTenApart() {
		State_GamePlay game = Screens.startGame();
		float[] progress = { 1999, 2000, 10000 };
		// Kinds seen per progress: below 2000 only 0; at 2000 also 3 and 4; at 10000 also 2.
		String[] kinds = { "[0]", "[0, 3, 4]", "[0, 2, 3, 4]" };
		for (int p = 0; p < 3; p++) {
			Game.last_MC_Progress_Y = progress[p];
			TreeSet<Integer> seen = new TreeSet<Integer>();
			// sinceMoving starts at 10 so the first moving block is never a close pair; closest
			// stays 99 when no kind of 3 or above appears. closest ends as the fewest other blocks
			// between two moving ones, which must be exactly 10.
			int sinceMoving = 10, closest = 99;
			for (int i = 0; i < 300; i++) {
				game.createBlock1();
				int kind = Game.block_list_1.get(Game.block_list_1.size() - 1).block_type;
				seen.add(kind);
				closest = kind >= 3 ? Math.min(closest, sinceMoving) : closest;
				sinceMoving = kind >= 3 ? 0 : sinceMoving + 1;
			}
			assertEquals(kinds[p], seen.toString());
			assertEquals(p == 0 ? 99 : 10, closest);
		}
	}

	@Test
	public void sheJumps150LandsOnBlocksAndTheFloorHoldsOnlyUntilTheWorldScrolls() {
		Screens.startGame();
		// With both lists empty only the floor is left to land on.
		Game.block_list_1.clear();
		Game.block_list_2.clear();
		float top;
		do {
			top = _mc.getY();
			_mc.update();
		} while (_mc.getY() < top);
		assertEquals(380 - 150, top, 2);
		// With no blocks she takes off again only at or below 380, from the floor.
		assertTrue(untilSheJumps() >= 380);
		Game.block_list_1.add(new Entity_Block(Entity_Block.BLOCK_TYPE_NORMAL, 110, 400));
		// A block at y 400 makes her take off near 305, within 6.
		assertEquals(305, untilSheJumps(), 6);
		Game.block_list_1.clear();
		Entity_Block cloud = new Entity_Block(Entity_Block.BLOCK_TYPE_CLOUD, 110, 400);
		Game.block_list_2.add(cloud);
		assertEquals(305, untilSheJumps(), 6);
		// After one sprite update the cloud's collision box is moved to x -500, off the screen.
		cloud.spr_block.onUpdate(1);
		assertEquals(-500, cloud.rect_Collision.getX(), 0);
		Game.block_list_2.clear();
		// Once the camera has moved, the floor no longer holds: falling from 370 at speed 0, she
		// must pass 380 within 15 updates.
		Game.isCameraMoved = true;
		_mc._spr.setPosition(110, 370);
		_mc.switchState(Entity_MC.MC_STATE_JUMP_DOWN);
		_mc.jump_Speed = 0;
		for (int i = 0; i < 15; i++) {
			_mc.update();
		}
		assertTrue(_mc.getY() > 380);
	}

	@Test
	public void tiltMovesHerTwiceItsValueAndSmallTiltsKeepHerFacing() {
		Screens.startGame();
		_mc.accelerometerHandler(2.5f);
		_mc.update();
		_mc.accelerometerHandler(0.4f);
		_mc.update();
		// From x 110, a tilt of 2.5 moves her 5 left and 0.4 moves her 0.8 more; the small tilt
		// keeps the flipped facing set by the large one.
		assertEquals(110 - 5 - 0.8f, _mc.getX(), 0.001);
		assertTrue(_mc._spr.getTextureRegion().isFlippedHorizontal());
		_mc.accelerometerHandler(-0.4f);
		_mc.update();
		_mc.accelerometerHandler(-2.5f);
		_mc.update();
		assertEquals(110, _mc.getX(), 0.001);
		assertFalse(_mc._spr.getTextureRegion().isFlippedHorizontal());
		// A tilt of -9 moves her 18 right per update, and after 30 updates she is held at 320 -
		// 100 = 220.
		_mc.accelerometerHandler(-9);
		for (int i = 0; i < 30; i++) {
			_mc.update();
		}
		assertEquals(320 - 100, _mc.getX(), 0);
	}

	@Test
	public void backgroundAdvancesAStageOnceItsScreenHasPassedAndItsProgressIsReached() {
		State_GamePlay game = Screens.startGame();
		// isEnvironmentMoving is set so each updateBackground call moves the background.
		State_GamePlay.isEnvironmentMoving = true;
		// Forty-eight moves of 10 (480) leave stage 0; the next one passes the screen and the
		// stage becomes 1, then stays 1 for 200 calls because progress is still short.
		for (int i = 0; i < 48; i++) {
			game.updateBackground(10);
		}
		assertEquals(0, Game.curStage);
		for (int i = 0; i < 200; i++) {
			game.updateBackground(10);
			assertEquals(1, Game.curStage);
		}
		// Once progress reaches LEVEL_PROGRESS[1], stage 2 must come within 49 more moves.
		Game.last_MC_Progress_Y = Constant_GD.LEVEL_PROGRESS[1];
		for (int i = 0; i < 49 && Game.curStage == 1; i++) {
			game.updateBackground(10);
		}
		assertEquals(2, Game.curStage);
	}

	/** Updates her until she takes off again, and gives her y there. */
	private static float untilSheJumps() {
		// Stops at the first update where her jump speed is back at MAX_JUMP_SPEED, which marks a
		// take-off; NaN if none comes within 300 updates.
		for (int i = 0; i < 300; i++) {
			_mc.update();
			if (_mc.jump_Speed == Entity_MC.MAX_JUMP_SPEED) {
				return _mc.getY();
			}
		}
		return Float.NaN;
	}
}
