/*
 * Holds the game's music tracks and sound effects in static arrays indexed by the BGM_ and SFX_
 * constants, whose values match positions in the two path arrays. loadSound must run first, while
 * the main menu instance and its engine exist. Afterwards, the play methods do nothing when
 * Game.isSoundOn is false, but the stop methods act regardless of that flag.
 */
package com.pellatra;

import com.pellatra.game_state.State_MainMenu;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class SoundManager {

	public static final int BGM_MENU_MAIN = 0;
	public static final int BGM_GAMEPLAY = 1;
	public static final int BGM_TOTAL = 2;

	public static final int SFX_JUMP = 0;
	public static final int SFX_FORMULA = 1;
	public static final int SFX_JARING = 2;
	public static final int SFX_TALI = 3;
	public static final int SFX_TRAMPOLINE = 4;
	public static final int SFX_SAYAP = 5;
	public static final int SFX_MUTAN = 6;
	public static final int SFX_TOTAL = 7;

	public static final String[] BGM_LOCATION = { "snd/bgm/bgm_menuMain.ogg",
			"snd/bgm/bgm_gameplay_fix.ogg" };

	public static final String[] SFX_LOCATION = { "snd/sfx/sfx_jump.ogg",
			"snd/sfx/sfx_formula.ogg", "snd/sfx/sfx_jaring_item.ogg",
			"snd/sfx/sfx_tali.ogg", "snd/sfx/sfx_trampoline.ogg",
			"snd/sfx/sfx_sayap.wav", "snd/sfx/sfx_mutan.ogg" };

	public static Music[] bgm;
	public static Sound[] sfx;

	public static void loadSound() {
		try {
			// If any asset fails to load, the exception is traced and every later slot stays null,
			// so any call that uses one of those ids would throw.
			bgm = new Music[BGM_TOTAL];

			for (int i = 0; i < BGM_TOTAL; i++) {

				bgm[i] = MusicFactory.createMusicFromAsset(
						State_MainMenu._instance.getEngine().getMusicManager(),
						State_MainMenu._instance, BGM_LOCATION[i]);
			}

			sfx = new Sound[SFX_TOTAL];

			for (int i = 0; i < SFX_TOTAL; i++) {

				sfx[i] = SoundFactory.createSoundFromAsset(
						State_MainMenu._instance.getEngine().getSoundManager(),
						State_MainMenu._instance, SFX_LOCATION[i]);
			}

		} catch (Exception e) {
			Utils.TRACE(e);
		}
	}

	public static void playMusic(int id, boolean isLoop) {

		if (Game.isSoundOn) {

			// The loop flag is set on every call, so the same track can be played once or looped.
			bgm[id].setLooping(isLoop);
			bgm[id].play();
		}
	}

	public static void stopMusic(int id) {
		// Pausing and then seeking to 0 makes the next play start from the beginning. A track that
		// is not playing keeps its current position.
		if (bgm[id].isPlaying()) {
			bgm[id].pause();
			bgm[id].seekTo(0);

		}
	}

	public static void stopAllMusic() {

		for (int i = 0; i < BGM_TOTAL; i++) {

			if (bgm[i].isPlaying()) {
				bgm[i].pause();
				bgm[i].seekTo(0);
			}
		}
	}

	public static void playSfx(int id) {
		if (Game.isSoundOn) {

			sfx[id].play();
		}
	}
}
