/*
 * Checks the main menu through Screens: looping menu music, the cloud band's scroll and wrap, the
 * granny animation, the sound button and its effect in gameplay, the three buttons' targets and
 * final tiles, and the Back key. The scene's first child is the back layer, whose child 0 is the
 * cloud, and its last child is the front layer, whose last child is the granny sprite.
 */
package com.pellatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.pellatra.game_state.State_CreditMenu;
import com.pellatra.game_state.State_GamePlay;
import com.pellatra.game_state.State_MainMenu;
import com.pellatra.game_state.State_ScoreMenu;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	@Test
	public void menuOpensWithMusicScrollingCloudsAndGranny() {
		State_MainMenu menu = Screens.startMenu();
		Entity front = menu.getEngine().getScene().getLastChild();
		Sprite cloud = (Sprite) menu.getEngine().getScene().getFirstChild().getChild(0);
		AnimatedSprite granny = (AnimatedSprite) front.getChild(front.getChildCount() - 1);
		assertTrue(SoundManager.bgm[SoundManager.BGM_MENU_MAIN].isPlaying());
		assertTrue(SoundManager.bgm[SoundManager.BGM_MENU_MAIN].isLooping());

		float top = cloud.getY();
		Screens.run(1000);
		// The cloud band must move exactly 59 down in 1000 ms of run time.
		assertEquals(top + 59, cloud.getY(), 0);
		int tile = granny.getTextureRegion().getCurrentTileIndex();
		Screens.run(100);
		// 100 ms is enough for the granny animation to change tile.
		assertNotEquals(tile, granny.getTextureRegion().getCurrentTileIndex());
		// past the bottom the band starts again above the top
		Screens.run(10000);
		// After ten more seconds the band has passed the bottom and wrapped to just above the top.
		assertTrue(cloud.getY() < 0 && cloud.getY() > -cloud.getHeight());
	}

	@Test
	public void soundButtonTurnsSoundOffEverywhereAndBackOn() {
		State_MainMenu menu = Screens.startMenu();
		// 290,110 is the sound button; each tap toggles the menu music and the shown sound sprite.
		Screens.tap(menu, 290, 110);
		assertFalse(SoundManager.bgm[SoundManager.BGM_MENU_MAIN].isPlaying());
		assertEquals("gfx/menu/img/btn_soundOff.png", soundButton(menu));

		Screens.tap(menu, 290, 110);
		assertTrue(SoundManager.bgm[SoundManager.BGM_MENU_MAIN].isPlaying());
		assertEquals("gfx/menu/img/btn_soundOn.png", soundButton(menu));

		// The third tap turns sound off again before Play, so in gameplay neither the music nor
		// any jump sound may play during the first second.
		Screens.tap(menu, 290, 110);
		Screens.tap(menu, 160, 372);
		Screens.follow(menu, State_GamePlay.class);
		Screens.run(1000);
		assertFalse(SoundManager.bgm[SoundManager.BGM_GAMEPLAY].isPlaying());
		assertEquals(0, SoundManager.sfx[SoundManager.SFX_JUMP].getPlayCount());
	}

	private static String soundButton(State_MainMenu menu) {
		Entity front = menu.getEngine().getScene().getLastChild();
		String shown = "";
		for (int i = 0; i < front.getChildCount(); i++) {
			// Paths of every sound sprite on the front layer are joined, so if both the on and off
			// sprites were attached the result would match neither expected path.
			String asset = ((Sprite) front.getChild(i)).getTextureRegion().getAssetPath();
			if (asset.contains("btn_sound")) {
				shown += asset;
			}
		}
		return shown;
	}

	@Test
	public void buttonsStartTheScreensTheyName() {
		State_MainMenu menu = Screens.startMenu();
		// 42,437 opens credits and 277,437 opens scores, both keeping the menu music; 160,372
		// starts gameplay and stops it.
		Screens.tap(menu, 42, 437);
		assertEquals(State_CreditMenu.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		Screens.tap(menu, 277, 437);
		assertEquals(State_ScoreMenu.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(SoundManager.bgm[SoundManager.BGM_MENU_MAIN].isPlaying());

		Screens.tap(menu, 160, 372);
		assertEquals(State_GamePlay.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertFalse(SoundManager.bgm[SoundManager.BGM_MENU_MAIN].isPlaying());
		// released, each button ends on the last tile of its three
		Screens.run(200);
		Entity back = menu.getEngine().getScene().getFirstChild(), front = menu.getEngine().getScene().getLastChild();
		// Child 1 of the back layer and children 1 and 2 of the front layer are the three buttons.
		for (Entity button : new Entity[] { back.getChild(1), front.getChild(1), front.getChild(2) }) {
			assertEquals(2, ((AnimatedSprite) button).getTextureRegion().getCurrentTileIndex());
		}
	}

	@Test
	public void backKeyStopsTheMusicAndCloses() {
		State_MainMenu menu = Screens.startMenu();
		// A Back down event alone must stop the music and finish the menu.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(SoundManager.bgm[SoundManager.BGM_MENU_MAIN].isPlaying());
		assertTrue(menu.isFinishing());
	}
}
