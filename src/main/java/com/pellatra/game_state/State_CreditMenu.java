/*
 * Builds a static credits screen. onLoadEngine makes a portrait camera and engine, and
 * onLoadResources loads the background and font textures, gives the camera a HUD and attaches one
 * centred Text per credit line, magenta when the line is a heading. onLoadScene then puts the
 * background sprite behind that HUD. The HUD code needs the camera from onLoadEngine, and the
 * scene needs reg_Bg from onLoadResources, so these steps depend on BaseGameActivity calling
 * onLoadEngine, onLoadResources and onLoadScene in that order.
 */
package com.pellatra.game_state;

import android.graphics.Color;

import com.pellatra.Constant;
import com.pellatra.Data;
import com.pellatra.Data_Text;

import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Implementing Constant and Data_Text lets SCREEN_WIDTH, SCREEN_HEIGHT and the TEXT_ strings be
 * used here without a prefix.
 */
public class State_CreditMenu extends BaseGameActivity implements Constant, Data_Text {
	/**
	 * One line each, in the order Data_Text declares them; the score labels are left out.
	 */
	private static final String[] CREDITS = { TEXT_CREDIT, TEXT_PRODUCER, TEXT_UGD, TEXT_KOMA, TEXT_AMIKOM,
			TEXT_PROGRAMMER, TEXT_2D_ART, TEXT_AGOES, TEXT_BINTANG, TEXT_DANY, TEXT_FERIK,
			TEXT_PROJECT_MANAGER, TEXT_INOLAB, TEXT_HMJTI, TEXT_IRUL, TEXT_ONEGAI,
			TEXT_MUTIA, TEXT_SIGIT, TEXT_IKA, TEXT_KARDILAH,
			TEXT_GAME_DESAINER, TEXT_IRVAN, TEXT_ILHAM, TEXT_THANKS, TEXT_PUPUT, TEXT_ADAM, TEXT_DIKY,
			TEXT_SOUND_ENGINERING, TEXT_SPECIALTHANKS, TEXT_JUMPING_GRANNY, TEXT_2012 };
	/**
	 * Colour is chosen by List.contains, so by string equality: any credit line whose text equals
	 * one of these strings is coloured, wherever it stands in CREDITS.
	 */
	private static final List<String> HEADINGS = Arrays.asList(TEXT_CREDIT, TEXT_PRODUCER, TEXT_PROGRAMMER,
			TEXT_2D_ART, TEXT_PROJECT_MANAGER, TEXT_GAME_DESAINER, TEXT_THANKS, TEXT_SOUND_ENGINERING,
			TEXT_SPECIALTHANKS);
	// 31 lines of 15 fit the 480 camera.
	private static final int LINE_HEIGHT = 15;

	private Camera camera;
	private Font font;
	private HUD hud;
	private Texture textureBg, textureFont;
	private TextureRegion reg_Bg;

	@Override
	public void onLoadComplete() {
	}

	@Override
	public Engine onLoadEngine() {
		camera = new Camera(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		// FillResolutionPolicy stretches the camera's area over the whole display, so layout below
		// works in camera units, not screen pixels.
		EngineOptions eo = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), camera).setNeedsSound(true);
		eo.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(eo);
	}

	@Override
	public void onLoadResources() {
		// The background region is cut at 0,0 from a 512 by 512 texture, so the image must fit
		// inside it.
		textureBg = new Texture(512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		reg_Bg = TextureRegionFactory.createFromAsset(this.textureBg, this, "gfx/menu/img/bg_credit.jpg", 0, 0);

		textureFont = new Texture(512,512);
		// The font is drawn into its own texture, which has to go through the texture manager and
		// the font manager before any Text using it is drawn.
		this.font = FontFactory.createFromAsset(textureFont,this, "fnt/ActionMan.ttf", Data.FONT_SIZE_SMALL, true, Color.WHITE);
		mEngine.getTextureManager().loadTextures(textureFont, textureBg);
		mEngine.getFontManager().loadFont(font);

		hud = new HUD();
		camera.setHUD(hud);

		// Centres the block of lines vertically with integer division: for a 480 high camera, 31
		// lines of 15 give (480 - 465) / 2 = 7. If CREDITS grew past what fits, top would go
		// negative and the first lines would start above the screen.
		int top = (SCREEN_HEIGHT - CREDITS.length * LINE_HEIGHT) / 2;
		for (int i = 0; i < CREDITS.length; i++) {
			// Centring on SCREEN_WIDTH / 2 uses integer halves, so an odd string width can leave a
			// line off centre by at most one unit.
			Text line = new Text(SCREEN_WIDTH / 2 - font.getStringWidth(CREDITS[i]) / 2, top + i * LINE_HEIGHT, font, CREDITS[i]);
			// Headings get full red and blue with zero green, which is how the credit test tells
			// them apart from plain lines.
			if (HEADINGS.contains(CREDITS[i]))
				line.setColor(1, 0, 1);
			hud.attachChild(line);
		}
	}

	@Override
	public Scene onLoadScene() {
		// One layer is enough: the scene only carries the background, while all the text lives on
		// the camera's HUD.
		Scene scene = new Scene(1);
		scene.setBackground(new SpriteBackground(new Sprite(0, 0, reg_Bg)));
		return scene;
	}

}
