/*
 * Holds the game's shared static state and resources: score and stage counters, two block lists,
 * fonts, textures, regions and sprites. Each load method builds a texture from an asset through
 * State_GamePlay._instance and hands it to the engine's texture manager; Loading calls them one
 * per step. initNewGame resets counters and flags for a run, and updateBlock advances every block
 * and, while the environment moves, slides blocks down by the character's jump speed and replaces
 * those that pass below the screen.
 */
package com.pellatra;

import android.graphics.Color;

import com.pellatra.entity.Entity_Block;
import com.pellatra.game_state.State_GamePlay;

import java.util.List;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Game implements Constant
{

	// banyak block dalam 1 screen
	public static List<Entity_Block> block_list_1;
	/**
	 * Both block lists are declared here but assigned elsewhere; updateBlock treats them alike,
	 * except that list 2 is refilled through createBlock2.
	 */
	public static List<Entity_Block> block_list_2;

	public static long curScore = 0;
	public static int curStage = 0; //0- lvl 1, 1-lvl 2, 2-lvl 3 dkk
	public static int curStage2 = 0;

	public static Texture txt_Font_Small;
	public static Texture txt_Font_Medium;
	public static Texture txt_Font_Big;
	public static Font font_Small;
	public static Font font_Medium;
	public static Font font_Big;

	public static Texture txt_MC;
	public static Texture txt_stone;
	public static Texture txt_power;
	public static TiledTextureRegion txtr_MC;
	public static TextureRegion txtr_stone;
	public static TiledTextureRegion txtr_power;

	/**
	 * These are parallel arrays sized BG_TOTAL by loadBackground: region i is cut from texture i
	 * and shows Data.IMG_BG_LOCATION[i].
	 */
	public static Texture[] txt_bg;
	public static TextureRegion[] txt_region_bg;
	
	public static Texture txtBgGameOver;
	public static TextureRegion txtrBgGameOver;
	public static TextureRegion txtrBgkHighScore;
	
	
	public static Text text_Gameover;
	public static Text text_totalScore;

	public static ChangeableText text_Score;
	public static ChangeableText text_TotalScore;

	public static float last_MC_Progress_Y = 0;

	public static AnimatedSprite spr_MC;
	public static AnimatedSprite spr_power;

	public static boolean isCameraMoved = false;
	public static boolean isSoundOn = true;
	
	/* ========================= Metod ======================== */


	public static void initNewGame()
	{
		SoundManager.playMusic(SoundManager.BGM_GAMEPLAY, true);
		// Flags on State_GamePlay are reset too, so a new run starts with the environment still;
		// block lists, textures and curStage2 are left untouched.
		State_GamePlay.isSlowBG = false;
		State_GamePlay.isEnvironmentMoving = false;
		isCameraMoved = false;
		last_MC_Progress_Y = 0;
		curScore = 0;
		curStage = 0;
	}

	public static void loadFont()
	{
		// Only the medium size is built here; the font goes to the font manager and its 256x256
		// texture to the texture manager.
		txt_Font_Medium = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font_Medium = FontFactory.createFromAsset(txt_Font_Medium, State_GamePlay._instance, Data.FONT_FILE_LOCATION, Data.FONT_SIZE_MEDIUM, true, Color.WHITE);
		State_GamePlay._instance.getEngine().getFontManager().loadFont(font_Medium);
		loadTexture(txt_Font_Medium);
	}

	public static void loadMC()
	{
		final int BITMAP_WIDTH = Data.SPR_MC_WIDTH;
		final int BITMAP_HEIGHT = Data.SPR_MC_HEIGHT;

		txt_MC = new Texture(BITMAP_WIDTH, BITMAP_HEIGHT);

		// Splits the asset into 4 columns by 9 rows, giving 36 tiles numbered row by row, which
		// are the indices used in Data.SPR_MC_ANIM_FRAME.
		txtr_MC = TextureRegionFactory.createTiledFromAsset(txt_MC, State_GamePlay._instance, Data.SPR_MC_LOCATION, 0, 0, Data.SPR_MC_COLUMN_COUNT, Data.SPR_MC_ROW_COUNT);

		loadTexture(txt_MC);

		spr_MC = new AnimatedSprite(0, 0, txtr_MC);
	}

	public static void loadTexture(Texture p_Texture)
	{
		// Needs State_GamePlay._instance to be set, as does every load method in this class.
		State_GamePlay._instance.getEngine().getTextureManager().loadTexture(p_Texture);
	}

	public static void loadBackground()
	{
		final int BITMAP_WIDTH = 512;
		final int BITMAP_HEIGHT = 2048;

		txt_bg = new Texture[BG_TOTAL];
		txt_region_bg = new TextureRegion[BG_TOTAL];

		for (int i = 0; i < BG_TOTAL; i++)
		{
			// Each of the 16 backgrounds gets its own 512x2048 texture with the image at 0,0, so
			// no background image may be larger than that.
			txt_bg[i] = new Texture(BITMAP_WIDTH, BITMAP_HEIGHT);
			txt_region_bg[i] = TextureRegionFactory.createFromAsset(txt_bg[i], State_GamePlay._instance, Data.IMG_BG_LOCATION[i], 0, 0);
			State_GamePlay._instance.getEngine().getTextureManager().loadTexture(txt_bg[i]);
		}
	}

	public static void loadStone()
	{
		final int BITMAP_WIDTH = 256;
		final int BITMAP_HEIGHT = 256;

		txt_stone = new Texture(BITMAP_WIDTH, BITMAP_HEIGHT);
		txtr_stone = TextureRegionFactory.createFromAsset(txt_stone, State_GamePlay._instance, STONE_IMAGE_URI, 0, 0);

		State_GamePlay._instance.getEngine().getTextureManager().loadTexture(txt_stone);
	}

	public static void loadPower()
	{
		final int BITMAP_WIDTH = Data.SPR_POWER_WIDTH;
		final int BITMAP_HEIGHT = Data.SPR_POWER_HEIGHT;

		txt_power = new Texture(BITMAP_WIDTH, BITMAP_HEIGHT);
		txtr_power = TextureRegionFactory.createTiledFromAsset(txt_power, State_GamePlay._instance, Data.SPR_POWER_LOCATION, 0, 0, Data.SPR_POWER_COLUMN_COUNT,
				Data.SPR_POWER_ROW_COUNT);

		loadTexture(txt_power);
	}
	
	public static void loadGameOver(){
		// Both game-over images share this 1024x512 texture, the first at x 0 and the second at x
		// 330, so the first may be at most 330 pixels wide and the second at most 694.
		txtBgGameOver = new Texture(1024, 512);
		txtrBgGameOver = TextureRegionFactory.createFromAsset(txtBgGameOver, State_GamePlay._instance, "gfx/ingame/img/bgGameOver.png", 0, 0);
		txtrBgkHighScore = TextureRegionFactory.createFromAsset(txtBgGameOver, State_GamePlay._instance, "gfx/ingame/img/bgHighScore.png", 330, 0);
		
		State_GamePlay._instance.getEngine().getTextureManager().loadTexture(txtBgGameOver);
	}

	public static boolean isCameraNeedAdjustment()
	{
		// SCREEN_HEIGHT / 4 is 120, so the check is true for a character Y of 120 or less: for
		// example, 120 gives true and 121 gives false.
		if (State_GamePlay._mc.getY() <= SCREEN_HEIGHT / 4)
			return true;

		return false;
	}

	public static void updateBlock()
	{

		// Read once, so every block in both lists moves by the same amount in this call.
		float _tempBlockSpeed = State_GamePlay._mc.jump_Speed;

		for (int i = 0; i < block_list_1.size(); i++)
		{
			if (block_list_1.get(i) != null)
				block_list_1.get(i).update();
		}

		for (int i = 0; i < block_list_2.size(); i++)
		{
			if (block_list_2.get(i) != null)
				block_list_2.get(i).update();
		}

		if (State_GamePlay.isEnvironmentMoving)
		{

			int size;

			// The bound is taken before the loop and does not shrink on removal, so each removal
			// must be matched by an added block to keep get(i) within the list.
			size = block_list_1.size();
			for (int i = 0; i < size; i++)
			{
				if (block_list_1.get(i) != null)
				{
					// The entity's lastY and posY move with its sprite, so all three stay in step.
					block_list_1.get(i).lastY += _tempBlockSpeed;
					block_list_1.get(i).spr_block.setPosition(block_list_1.get(i).spr_block.getX(), block_list_1.get(i).spr_block.getY() + _tempBlockSpeed);
					block_list_1.get(i).posY += _tempBlockSpeed;
					
					// 490 is 10 past SCREEN_HEIGHT; at speed 7, a sprite at Y 485 moves to 492 and
					// is removed in the same pass.
					if (block_list_1.get(i).spr_block.getY() > 490)
					{
						synchronized(block_list_1.get(i).spr_block) {
							
						// Blocks are detached from the main scene's last child, so they must have
						// been attached to that layer.
						State_GamePlay._instance.m_MainScene.getLastChild().detachChild(block_list_1.get(i).spr_block);
						block_list_1.remove(i);
						}
						// A replacement is created for each block removed, keeping the number of
						// blocks in the list steady. The next block has moved down to index i.
						State_GamePlay._instance.createBlock1();
						i--;
					}
				}
			}

			size = block_list_2.size();
			for (int i = 0; i < size; i++)
			{
				if (block_list_2.get(i) != null)
				{
					block_list_2.get(i).lastY += _tempBlockSpeed;
					block_list_2.get(i).spr_block.setPosition(block_list_2.get(i).spr_block.getX(), block_list_2.get(i).spr_block.getY() + _tempBlockSpeed);
					block_list_2.get(i).posY += _tempBlockSpeed;

					if (block_list_2.get(i).spr_block.getY() > 490)
					{
						synchronized(block_list_2.get(i).spr_block) {
						
							State_GamePlay._instance.m_MainScene.getLastChild().detachChild(block_list_2.get(i).spr_block);
							block_list_2.remove(i);
						}
						
						State_GamePlay._instance.createBlock2();
						i--;
					}
				}
			}

		}
	}

	public void buangSpr()
	{
	}

}
