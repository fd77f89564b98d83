/*
 * Power-up pickups. Each instance is a sprite spawned 100 px above the screen top at a random x,
 * with its own star sprite 40 px above it, and both are attached to the main scene's last child
 * layer. loadResources builds one texture and tiled region per type plus the star's, and it needs
 * to run before any instance is made, since the constructor clones those regions. Collecting goes
 * through setState(POWER_UP_STATE_COLLECTED), which starts the star, puts State_GamePlay._mc into
 * the matching state and animation, plays most types' sound and parks the pickup off screen.
 */
package com.pellatra.entity;

import com.pellatra.Data;
import com.pellatra.SoundManager;
import com.pellatra.Utils;
import com.pellatra.game_state.State_GamePlay;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Entity_PowerUp
{
	public final static int POWER_UP_TYPE_FLYING = 0;
	public final static int POWER_UP_TYPE_ROKET = 1;
	public final static int POWER_UP_TYPE_MUTAN = 2;
	public final static int POWER_UP_TYPE_SPIDER = 3;
	public final static int POWER_UP_TYPE_FORMULA = 4;
	public final static int POWER_UP_TYPE_TALI = 5;
	public final static int POWER_UP_TYPE_LOMPAT = 6;
	public final static int POWER_UP_TYPE_TOTAL = 7;
	
	//state objek
	public final static int POWER_UP_STATE_NULL = -1;
	/**
	 * Numbered out of order: COLLECTED is 1 and MOVING is 2. setState acts only on COLLECTED.
	 */
	public final static int POWER_UP_STATE_NORMAL = 0;
	public final static int POWER_UP_STATE_MOVING = 2;
	public final static int POWER_UP_STATE_COLLECTED = 1;
	
	/**
	 * One of the POWER_UP_TYPE_ values, used as the index into every per-type table below.
	 */
	public int type = -1;
	public int state = -1;
	
	/**
	 * Per-type texture sizes, with columns and rows below; every sheet is 512x512 and cut into 3x1
	 * tiles.
	 */
	public static final int[][] TEXTURE_SIZE =
	{
		{512,512},
		{512,512},
		{512,512},
		{512,512},
		{512,512},
		{512,512},
		{512,512},
	};
	
	public static final int SPRITE_COLUMN_TOTAL[] =
	{
		3,3,3,3,3,3,3
	};
	public static final int SPRITE_ROW_TOTAL[] =
	{
		1,1,1,1,1,1,1
	};
	
	public final static String POWER_UP_ASSET_LOCATION[] =
	{
		"gfx/ingame/spr/sayap.png",
		"gfx/ingame/spr/Roket.png",
		"gfx/ingame/spr/mutan.png",
		"gfx/ingame/spr/jaring.png",
		"gfx/ingame/spr/formula.png",
		"gfx/ingame/spr/tali.png",
		"gfx/ingame/spr/lompat.png"
	};
	
	public AnimatedSprite spr;
	/**
	 * A clone of the type's template, so this pickup has its own region and current tile while its
	 * sprite animates.
	 */
	public TiledTextureRegion txtr;
	
	/**
	 * Shared per-type textures and region templates, filled once by loadResources.
	 */
	public static Texture[] txt_list;
	public static TiledTextureRegion[] txtr_template;
	
	/**
	 * Each power-up's own star, which setPos and setState move and animate.
	 */
	public AnimatedSprite sprPling;
	/**
	 * The star sheet, cut 5x2 into the ten frames that setState animates.
	 */
	public static TiledTextureRegion txtrPling;
	public static Texture txtPling;
	
	public Entity_PowerUp(int type)
	{
		this.type = type;
		// Every type from 0 to 6 sets MOVING and clones its template; other values match no case,
		// which leaves state at -1 and txtr null.
		switch (type)
		{
		case POWER_UP_TYPE_FLYING: //sayap
			this.state = POWER_UP_STATE_MOVING;
			txtr = txtr_template[POWER_UP_TYPE_FLYING].clone();
	        break;
	        
		case POWER_UP_TYPE_ROKET: //roket
			this.state = POWER_UP_STATE_MOVING;
			txtr = txtr_template[POWER_UP_TYPE_ROKET].clone();
	        break;
	        
		case POWER_UP_TYPE_MUTAN: //mutan
			this.state = POWER_UP_STATE_MOVING;
			txtr = txtr_template[POWER_UP_TYPE_MUTAN].clone();
	        break;
	        
		case POWER_UP_TYPE_SPIDER: //jaring laba2
			this.state = POWER_UP_STATE_MOVING;
			txtr = txtr_template[POWER_UP_TYPE_SPIDER].clone();
	        break;
	        
		case POWER_UP_TYPE_FORMULA: //mobil formula
			this.state = POWER_UP_STATE_MOVING;
			txtr = txtr_template[POWER_UP_TYPE_FORMULA].clone();
	        break;
	        
		case POWER_UP_TYPE_TALI: //tali
			this.state = POWER_UP_STATE_MOVING;
			txtr = txtr_template[POWER_UP_TYPE_TALI].clone();
	        break;
	        
		case POWER_UP_TYPE_LOMPAT: //lompat
			this.state = POWER_UP_STATE_MOVING;
			txtr = txtr_template[POWER_UP_TYPE_LOMPAT].clone();
	        break;
		}
		// The star is placed from the pickup's own position, 40 px above it.
		spr = new AnimatedSprite(getRandomPosX(), -100, txtr);
		
		sprPling = new AnimatedSprite(spr.getX(), spr.getY() - 40, txtrPling);
		
		spr.setZIndex(2);
		
		State_GamePlay._instance.m_MainScene.getLastChild().attachChild(sprPling);
		State_GamePlay._instance.m_MainScene.getLastChild().attachChild(spr);
		// sortChildren applies the z-index of 2, ordering the pickup above lower-z children such
		// as the star attached just before it.
		State_GamePlay._instance.m_MainScene.getLastChild().sortChildren();
	}
	
	/**
	 * For each type, creates a 512x512 texture, cuts the type's sheet into its tiles and loads the
	 * texture into the engine's texture manager; the star sheet is then handled the same way.
	 */
	public static void loadResources()
	{
		txt_list = new Texture[POWER_UP_TYPE_TOTAL];
		txtr_template = new TiledTextureRegion[POWER_UP_TYPE_TOTAL];
		for(int i = 0; i < POWER_UP_TYPE_TOTAL; i++)
		{
			txt_list[i] = new Texture(TEXTURE_SIZE[i][0], TEXTURE_SIZE[i][1]);
			txtr_template[i] = TextureRegionFactory.createTiledFromAsset(txt_list[i], 
					State_GamePlay._instance, POWER_UP_ASSET_LOCATION[i], 
					0, 0, SPRITE_COLUMN_TOTAL[i], SPRITE_ROW_TOTAL[i]);
			
			State_GamePlay._instance.getEngine().getTextureManager().loadTexture(txt_list[i]);
		}

		txtPling = new Texture(512, 512);
		txtrPling = TextureRegionFactory.createTiledFromAsset(txtPling, 
				State_GamePlay._instance, "gfx/ingame/spr/pling_star.png", 0, 0, 5, 2);
		State_GamePlay._instance.getEngine().getTextureManager().loadTexture(txtPling);
	}
	
	
	/**
	 * Stores any state, but only COLLECTED triggers effects.
	 */
	public void setState(int state)
	{
		this.state = state;
		switch (state)
		{
		// In each branch switchState runs before setAnim, because switchState sets its own
		// animation (wings would get JUMP_UP) and setAnim then overrides it.
		case POWER_UP_STATE_COLLECTED:
			switch (type)
			{
			case POWER_UP_TYPE_FLYING: //sayap
				SoundManager.playSfx(SoundManager.SFX_SAYAP);
				// Ten 90 ms frames from 0 to 9, so one star cycle takes 900 ms.
				sprPling.animate(new long[]{90,90,90,90,90,90,90,90,90,90}, 0, 9, true);
				State_GamePlay._mc.switchState(Entity_MC.MC_STATE_POWERUP_BOOST);
				State_GamePlay._mc.setAnim(Data.SPR_MC_ANIM_FLY, true);
		        break;
		        
			case POWER_UP_TYPE_ROKET: //roket
				sprPling.animate(new long[]{90,90,90,90,90,90,90,90,90,90}, 0, 9, true);
				State_GamePlay._mc.switchState(Entity_MC.MC_STATE_POWERUP_ROKET);
				// Does not loop. updateRoket switches to the looping ROKET_LOOP when it ends.
				State_GamePlay._mc.setAnim(Data.SPR_MC_ANIM_ROKET);
				
		        break;
		        
			case POWER_UP_TYPE_MUTAN: //mutan
				SoundManager.playSfx(SoundManager.SFX_MUTAN);
				sprPling.animate(new long[]{90,90,90,90,90,90,90,90,90,90}, 0, 9, true);
				// Each pickup gets the full 500 updates.
				State_GamePlay._mc.timer = 0;
				State_GamePlay._mc.switchState(Entity_MC.MC_STATE_POWERUP_MUTAN_JUMP);
				State_GamePlay._mc.setAnim(Data.SPR_MC_ANIM_MUTAN_JUMP_UP);
		        break;
		        
			case POWER_UP_TYPE_SPIDER: //jaring laba2
				SoundManager.playSfx(SoundManager.SFX_JARING);
				// Only the web's star plays once instead of looping.
				sprPling.animate(new long[]{90,90,90,90,90,90,90,90,90,90}, 0, 9, false);
				// The web sprite is attached 1 px left of and 195 px above the player. Its three
				// 100 ms frames (0 to 2) take 300 ms, and updateSpider starts the climb only after
				// they finish.
				State_GamePlay._instance.m_MainScene.getLastChild().attachChild(State_GamePlay._spr_pwr);
				State_GamePlay._spr_pwr.setPosition(State_GamePlay._mc.getX()-1, State_GamePlay._mc.getY()-195);
				State_GamePlay._mc.switchState(Entity_MC.MC_STATE_POWERUP_SPIDER);
				State_GamePlay._spr_pwr.animate(new long[]{100, 100, 100}, 0, 2, false);
				State_GamePlay._mc.setAnim(Data.SPR_MC_ANIM_SPIDER_TALI);
		        break;
		        
			case POWER_UP_TYPE_FORMULA: //mobil formula
				SoundManager.playSfx(SoundManager.SFX_FORMULA);
				sprPling.animate(new long[]{90,90,90,90,90,90,90,90,90,90}, 0, 9, true);
				// Resets the formula countdown so each pickup gets the full 500 updates.
				State_GamePlay._mc.timer2 = 0;
				State_GamePlay._mc.switchState(Entity_MC.MC_STATE_POWERUP_FORMULA_JUMP);
				State_GamePlay._mc.setAnim(Data.SPR_MC_ANIM_FORMULA_JUMP);
		        break;
		        
			case POWER_UP_TYPE_TALI: //tali
				SoundManager.playSfx(SoundManager.SFX_TALI);
				sprPling.animate(new long[]{90,90,90,90,90,90,90,90,90,90}, 0, 9, true);
				State_GamePlay._instance.m_MainScene.getLastChild().attachChild(State_GamePlay._spr_pwr);
				State_GamePlay._spr_pwr.setPosition(State_GamePlay._mc.getX()-1, State_GamePlay._mc.getY()-195);
				
				// The rope reuses the spider state and climb; only frames 3 to 5 of the shared
				// sprite differ.
				State_GamePlay._mc.switchState(Entity_MC.MC_STATE_POWERUP_SPIDER);
				State_GamePlay._spr_pwr.animate(new long[]{100, 100, 100}, 3, 5, false);
				State_GamePlay._mc.setAnim(Data.SPR_MC_ANIM_SPIDER_TALI);
				break;
				
			case POWER_UP_TYPE_LOMPAT: //lompat
				SoundManager.playSfx(SoundManager.SFX_TRAMPOLINE);
				sprPling.animate(new long[]{90,90,90,90,90,90,90,90,90,90}, 0, 9, true);
				State_GamePlay._mc.switchState(Entity_MC.MC_STATE_POWERUP_LOMPAT);
				State_GamePlay._mc.setAnim(Data.SPR_MC_ANIM_JUMP_UP);
				break;
			}
			// Parks the pickup at x -100, y 999, with its star at 959, for every collected type,
			// including a type no case matched.
			setPos(-100, 999);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The star follows to the pickup's new x, 40 px above its y.
	 */
	public void setPos(float x, float y)
	{
		spr.setPosition(x, y);
		sprPling.setPosition(spr.getX(), getY() - 40);
	}
	
	public float getX(){
		return spr.getX();
	}
	
	public float getY()
	{
		return spr.getY();
	}
	
	public void update() 
	{
		
	}
	
	/**
	 * Random spawn x from Utils.getRandomValue between 0 and 250.
	 */
	public static int getRandomPosX()
	{
		return Utils.getRandomValue(0, 250);
	}
}
