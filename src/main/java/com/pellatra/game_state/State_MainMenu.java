/*
 * Builds and runs the main menu as an AndEngine activity: onLoadEngine sets up a portrait camera,
 * onLoadResources packs the menu images into four textures, and onLoadScene places them in a
 * two-layer scene with touchable buttons. The activity registers itself as an update handler, so
 * onUpdate moves mBgAwan down the screen through the field y. The start, credit and score buttons
 * open other activities when a touch is released. The sound button flips the shared Game.isSoundOn
 * flag and stops or restarts the menu music, and the back key stops all music and finishes the
 * activity.
 */
package com.pellatra.game_state;

import android.content.Intent;
import android.view.KeyEvent;

import com.pellatra.Constant;
import com.pellatra.Game;
import com.pellatra.SoundManager;
import com.pellatra.Utils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Acts as the game activity and also as its own update handler, so the engine calls onUpdate and
 * reset on this object.
 */
public class State_MainMenu extends BaseGameActivity implements Constant, IUpdateHandler {

	/**
	 * Assigned in onLoadEngine, so it holds the most recently created main menu activity.
	 */
	public static BaseGameActivity _instance;

	/* texture background */
	private Texture mBackground;
	private Sprite mBG;
	private TextureRegion mBackgroundTextureRegion;
	private TextureRegion mBgTitleTextureReg;
	/* sprite background */
	private Sprite mTitle;

	/**
	 * Vertical position of mBgAwan. It starts at minus the region height, fully above the screen,
	 * and onUpdate advances it.
	 */
	private float y;
	private Sprite mBgAwan;
	private TextureRegion mBgAwanTextureRegion;

	/* texture and reg button */
	private Texture textureBtn;
	private TiledTextureRegion regBtnStart;
	private AnimatedSprite spBtnStart;
	private TiledTextureRegion regBtnCredit;
	private AnimatedSprite spBtnCredit;
	private TiledTextureRegion regBtnScore;
	private AnimatedSprite spBtnScore;

	/* button sound */
	private Texture mButtontexture;
	private TextureRegion mSoundTextureRegion;
	private TextureRegion mSoundTextureRegionOff;
	private Sprite mSound, mSoundOff;

	/* texture and reg sprite nenek-nenek senyum */
	private Texture textureNenek;
	private AnimatedSprite spNenek;
	private TiledTextureRegion regNenek;

	

	@Override
	public Engine onLoadEngine() {
		// All sprite coordinates below are in these camera units, from the origin up to
		// SCREEN_WIDTH by SCREEN_HEIGHT.
		Camera camera = new Camera(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		EngineOptions mEO = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), camera)
				.setNeedsSound(true).setNeedsMusic(true);
		// Touch events are handled on the update thread, so the onAreaTouched handlers and
		// onUpdate never run at the same time.
		mEO.getTouchOptions().setRunOnUpdateThread(true);
		_instance = this;
		return new Engine(mEO);
	}

	@Override
	public void onLoadResources() {
		SoundManager.loadSound();

		// The regions are packed at fixed offsets (bg_tetap at 0,0, Title at 0,500, awan at
		// 320,550), so the images must fit there without overlapping.
		mBackground = new Texture(1024, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mButtontexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// setting path utk material texture background
		TextureRegionFactory.setAssetBasePath("gfx/menu/img/");
		// regiter background image ke texture
		mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(mBackground, this, "bg_tetap.png", 0, 0);
		mBgTitleTextureReg = TextureRegionFactory.createFromAsset(mBackground, this, "Title.png", 0, 500);
		mBgAwanTextureRegion = TextureRegionFactory.createFromAsset(mBackground, this, "awan.png", 320, 550);

		mSoundTextureRegion = TextureRegionFactory.createFromAsset(mButtontexture, this, "btn_soundOn.png", 00, 00);
		// The off image starts at x 80 in mButtontexture, so the on image must be at most 80
		// pixels wide.
		mSoundTextureRegionOff = TextureRegionFactory.createFromAsset(mButtontexture, this, "btn_soundOff.png", 80, 00);

		/*
		 * DEFAULT TEXTURE
		 */
		TextureRegionFactory.setAssetBasePath("gfx/menu/spr/");
		// create texture utuk Sprite NENEK-NENEK
		textureNenek = new Texture(2048, 512);
		// set material & data image utuk texture NENEK-NENEK
		regNenek = TextureRegionFactory.createTiledFromAsset(textureNenek, this, "spr_NenekMenu.png", 00, 0, 6, 2);


		TextureRegionFactory.setAssetBasePath("gfx/menu/spr/");
		// create texture utuk spriteBtn [ Tombol2 ]
		textureBtn = new Texture(2048, 2048);
		// set material & data image utuk texture BUTTON
		regBtnStart = TextureRegionFactory.createTiledFromAsset(textureBtn,this, "btn_spPlay.png", 00, 00, 3, 1);
		// The button strips sit 90 pixels apart (0, 90, 180) in textureBtn, each cut into three
		// tiles in one row, so each strip must be under 90 pixels tall.
		regBtnCredit = TextureRegionFactory.createTiledFromAsset(textureBtn,this, "btn_spCredit.png", 00, 90, 3, 1);
		regBtnScore = TextureRegionFactory.createTiledFromAsset(textureBtn,this, "btn_spScore.png", 00, 180, 3, 1);
		// The other screens name their assets by full path.
		TextureRegionFactory.setAssetBasePath("");

		// menampilkan register texture
		mEngine.getTextureManager().loadTextures(mBackground,mButtontexture, textureNenek, textureBtn);

	}// end onLoadResources

	@Override
	public Scene onLoadScene() {

		Utils.TRACE("play music");
		SoundManager.playMusic(SoundManager.BGM_MENU_MAIN, true);

		// Two layers: sprites in getLastChild draw over those in getFirstChild.
		final Scene scene = new Scene(2);
		// attach background to position
		mBG = new Sprite(0, 0, mBackgroundTextureRegion);
		// The background sprite draws behind both layers.
		scene.setBackground(new SpriteBackground(mBG));

		mBgAwan = new Sprite(0, 0, mBgAwanTextureRegion);
		scene.getFirstChild().attachChild(mBgAwan);

		mTitle = new Sprite(0, 0, mBgTitleTextureReg);
		scene.getLastChild().attachChild(mTitle);

		// From here the engine calls onUpdate on every frame.
		mEngine.registerUpdateHandler(this);

		mBgAwan.setPosition(0, -mBgAwanTextureRegion.getHeight());
		y = -mBgAwanTextureRegion.getHeight();

		// Both sound sprites share one right-aligned spot at y 80, so swapping them looks like one
		// button changing its image.
		mSoundOff = new Sprite(SCREEN_WIDTH - mSoundTextureRegionOff.getWidth(), 80, mSoundTextureRegionOff);
		mSound = new Sprite(SCREEN_WIDTH - mSoundTextureRegion.getWidth(), 80, mSoundTextureRegion) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// toggle sound on/off and swap the button sprite
				if (pSceneTouchEvent.isActionDown()) {
					// The flag flips only on action down, so a tap toggles once. Move and up
					// events still return true and are consumed.
					Game.isSoundOn = !Game.isSoundOn;
					if (!Game.isSoundOn) {
						scene.getLastChild().attachChild(mSoundOff);
						scene.getLastChild().detachChild(mSound);
						Utils.TRACE("play music");
						SoundManager.stopAllMusic();
					} else {
						scene.getLastChild().attachChild(mSound);
						scene.getLastChild().detachChild(mSoundOff);
						Utils.TRACE("STOP MUSIC");
						SoundManager.playMusic(SoundManager.BGM_MENU_MAIN, true);
					}
				}
				return true;
			}
		};

		// attach nenek-nenek ke scene
		spNenek = new AnimatedSprite(60, 130, regNenek);
		// Eleven 90 ms durations cover frames 0 to 10 and loop, so eleven of the twelve tiles in
		// the 6 by 2 grid are shown.
		spNenek.animate(new long[] { 90, 90, 90, 90, 90, 90, 90, 90, 90, 90,90 }, 0, 10, true);
		
		// The x value centres the button: with a 480-wide screen and a 200-wide tile it is 240 -
		// 100 = 140.
		spBtnStart = new AnimatedSprite(SCREEN_WIDTH/2-regBtnStart.getTileWidth()/2, 330, regBtnStart) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchArea,
					float pTouchLocalAreaX, float pTouchLocalAreaY) {

				// Any touch shows the pressed frames; only release opens the next activity and
				// then plays frames 1 to 2, the last two of the three-tile strip, again.
				spBtnStart.animate(new long[] { 80, 80 }, 1, 2, false);
				if (pSceneTouchArea.isActionUp()) {
					// menghentikan musik main menu
					SoundManager.stopAllMusic();
					Utils.TRACE("stop music");
					// start game 
					Intent startGame = new Intent(State_MainMenu.this,State_GamePlay.class);
					startActivity(startGame);
					spBtnStart.animate(new long[] { 80, 80 }, 1, 2, false);

				}
				return true;
			}
		};
		// Left edge and bottom-aligned: y is SCREEN_HEIGHT minus the strip height, which equals
		// the tile height because the strip has one row.
		spBtnCredit = new AnimatedSprite(00, (SCREEN_HEIGHT- regBtnCredit.getHeight()), regBtnCredit) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchArea,
					float pTouchLocalAreaX, float pTouchLocalAreaY) {

				spBtnCredit.animate(new long[] { 80, 80 }, 1, 2, false);
				if (pSceneTouchArea.getAction() == TouchEvent.ACTION_UP) {
					Intent intent = new Intent(State_MainMenu.this,State_CreditMenu.class);
					startActivity(intent);
					spBtnCredit.animate(new long[] { 80, 80 }, 1, 2, false);

				}

				return true;
			}
		};
		// Bottom-aligned like the credit button, at a fixed x of 235.
		spBtnScore = new AnimatedSprite(235, (SCREEN_HEIGHT-regBtnScore.getHeight()), regBtnScore) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchArea,
					float pTouchLocalAreaX, float pTouchLocalAreaY) {

				// set animasi
				spBtnScore.animate(new long[] { 80, 80 }, 1, 2, false);
				// kalo tombol di lepas kembali ke awal
				if (pSceneTouchArea.isActionUp()) {
					Intent intent = new Intent(State_MainMenu.this,
							State_ScoreMenu.class);
					startActivity(intent);
					spBtnScore.animate(new long[] { 80, 80 }, 1, 2, false);
				}

				return true;
			}
		};

		// attach buttunsprite sebagai scene
		scene.getFirstChild().attachChild(spBtnStart);
		// spBtnStart sits in the lower layer; the credit, score and sound buttons and spNenek sit
		// in the upper layer and draw over it.
		scene.getLastChild().attachChild(spBtnCredit);
		scene.getLastChild().attachChild(spBtnScore);
		// The first sound sprite shown matches the current Game.isSoundOn value.
		scene.getLastChild().attachChild(Game.isSoundOn ? mSound : mSoundOff);
		// attach nenek-nenek senyum ke scene
		scene.getLastChild().attachChild(spNenek);

		// penentuan touch area
		scene.setTouchAreaBindingEnabled(true);
		// With binding enabled, a touch that goes down on one of these areas keeps sending its
		// move and up events to that area.
		scene.registerTouchArea(spBtnStart);
		scene.registerTouchArea(spBtnCredit);
		scene.registerTouchArea(spBtnScore);
		scene.registerTouchArea(mSound);

		return scene;
	}// end onLoadScene

	/**
	 * No work is needed after loading.
	 */
	@Override
	public void onLoadComplete() {

	}// end method onLoadComplete

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// scroll the cloud layer down and wrap it back above the screen
		mBgAwan.setPosition(0, y);
		// setPosition runs before the increment, so the sprite always shows the value y had before
		// this update.
		y = y + 1;
		// Example: with a 100-pixel region and an 800 screen height, y runs from -100 to 801 and
		// then resets, about 900 updates per pass. pSecondsElapsed is not used, so the speed is
		// one unit per frame.
		if (y > SCREEN_HEIGHT)
			y = -mBgAwanTextureRegion.getHeight();
	}

	/**
	 * Required by IUpdateHandler; this handler has no state to reset.
	 */
	@Override
	public void reset() {

	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Back stops the music before finishing, and the key is still passed to super.
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			SoundManager.stopAllMusic();
			finish();
			return super.onKeyDown(pKeyCode, pEvent);
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}
}// end class main menu
