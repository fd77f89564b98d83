/*
 * Activity that shows the score screen: it sets up a portrait engine with a screen-sized camera,
 * loads a background and a font, and writes all text into a HUD on the camera. The top-ten list
 * comes from ScoreSvc. If that returns null, a dialog and an on-screen notice about the connection
 * are shown instead. The latest locally stored name and score from ScoreDb are shown in both
 * cases. AndEngine calls onLoadEngine, then onLoadResources, then onLoadScene, so the camera built
 * first is ready when the HUD is attached.
 */
package com.pellatra.game_state;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

import com.pellatra.Constant;
import com.pellatra.ScoreDb;
import com.pellatra.ScoreSvc;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class State_ScoreMenu extends BaseGameActivity implements Constant {
	private ScoreSvc scoreSvc;
	private Camera camera;
	private Scene scene;
	private Font font;
	private HUD hud;
	private static final String noCon = "No Internet Connection";
	private ChangeableText nama, score, namaOffline, scoreOffline, noConnect, highScoreOffline;
	/**
	 * These arrays hold one name label and one score label per top-ten row.
	 */
	private ChangeableText[] highNama = new ChangeableText[10];
	private ChangeableText[] highScore = new ChangeableText[10];
	private Sprite  spr_Bg;
	private Texture textureBg, textureFont;
	private TextureRegion reg_Bg;
	private ScoreDb scoreDb;
	private AlertDialog.Builder builder;
	private AlertDialog alert;
	
	@Override
	public void onLoadComplete() {
	}

	@Override
	public Engine onLoadEngine() {
		camera = new Camera(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		EngineOptions eo = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), camera).setNeedsSound(true);
		
		// Touch events are delivered on the engine's update thread, not the UI thread.
		eo.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(eo);
	}

	@Override
	public void onLoadResources() {
		//bg		
		textureBg = new Texture(512,512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		reg_Bg = TextureRegionFactory.createFromAsset(this.textureBg, this, "gfx/menu/img/bg_score.jpg", 0, 0);
		
		// Font
		textureFont = new Texture(512,512);
		this.font = FontFactory.createFromAsset(textureFont,this, "fnt/ActionMan.ttf", 20, true, Color.WHITE);
		// Both textures must be loaded into the texture manager before the font and background can
		// be drawn.
		mEngine.getTextureManager().loadTextures(textureFont, textureBg);
		mEngine.getFontManager().loadFont(font);
		
		hud = new HUD();
		// Attaching the HUD to the camera draws every label above the scene background.
		camera.setHUD(hud);
		
		builder = new AlertDialog.Builder(this);
		builder.setMessage("NO INTERNET CONNECTION")
		       .setCancelable(false)
		       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                // The OK button only closes the dialog, and the menu stays usable.
		                dialog.cancel();
		           }
		       });
			alert = builder.create();
		
		
		nama = new ChangeableText(80, 100, font, "NAMA");
		score = new ChangeableText(180, 90, font, "SCORE");
		hud.attachChild(nama);
		hud.attachChild(score);
		nama.setColor(1, 0, 1);
		score.setColor(1, 0, 1);
		
		scoreSvc = new ScoreSvc();
		String[][] hasil;
		hasil = scoreSvc.getTopTen();
		
		// A null result is treated as having no connection.
		if(hasil != null){			
			for(int i = 0; i < hasil.length; i++){
				// The placeholder strings set how many characters each label can show later. Each
				// row moves down 30 pixels, with the name 10 pixels lower than the score: for
				// example, row 2 puts the name at y=190 and the score at y=180.
				highNama[i] = new ChangeableText(80, i*30+130, font, "aaaaaaaaaa");
				highScore[i] = new ChangeableText(180, i*30+120, font, "00000000");
				hud.attachChild(highNama[i]);
				hud.attachChild(highScore[i]);
				
				String nama = hasil[i][0];
				String score = hasil[i][1];
				
				highNama[i].setText(nama);
				highScore[i].setText(score);
				
		
			}
		} else {
						
			alert.show();
			
			
			
			//tampilkan notif (koneksi). menu bisa aktif
			noConnect = new ChangeableText(SCREEN_WIDTH/2-font.getStringWidth(noCon)/2, 240, font, noCon);
			hud.attachChild(noConnect);
		}
			// Local scores are read whether or not the online list loaded, so the table is created
			// before it is queried.
			scoreDb = new ScoreDb(this);
			scoreDb.CreateTable();
			
			
			
			namaOffline = new ChangeableText(80, 450, font, scoreDb.getLatestName());
			scoreOffline = new ChangeableText(180, 450, font, scoreDb.getLatestScore());
			highScoreOffline  = new ChangeableText(80, 425, font, "High Score Offline");
			
			hud.attachChild(highScoreOffline);
			highScoreOffline.setColor(1, 0, 1);
			hud.attachChild(namaOffline);
			hud.attachChild(scoreOffline);
		
		
	}

	@Override
	public Scene onLoadScene() {
		// The scene has a single layer, and its only content is the background sprite.
		scene = new Scene(1);
		//add bg
		spr_Bg = new Sprite(0, 0, reg_Bg);
		scene.setBackground(new SpriteBackground(spr_Bg));
		

		
		return scene;
	}

}
