/*
 * Runs resource loading as a sequence of steps. loadingType picks a list and resets the counter,
 * isLoadingActive reports whether steps remain, and each updateLoading call performs one step and
 * advances. For gameplay, the eight steps call the Game, entity and State_GamePlay loaders, so
 * loading moves forward one item per call.
 */
package com.pellatra;

import android.util.Log;

import com.pellatra.entity.Entity_Block;
import com.pellatra.entity.Entity_PowerUp;
import com.pellatra.game_state.State_GamePlay;

/**
 * Kelas ini digunakan untuk me-manage pre-loading object/resource
 *
 */
public class Loading
{
	/* ========================= Constant =========================== */
	public static final int LOADING_TYPE_GAMEPLAY = 0;

	/* LOADING SUB TYPE FOR GAME PLAY */
	public static final int LOADING_SUB_TYPE_LOAD_FONT = 0;
	public static final int LOADING_SUB_TYPE_LOAD_MC = 1;
	public static final int LOADING_SUB_TYPE_LOAD_BACKGROUND = 2;
	public static final int LOADING_SUB_TYPE_LOAD_STONE = 3;
	public static final int LOADING_SUB_TYPE_LOAD_POWERUP = 4;
	public static final int LOADING_SUB_TYPE_LOAD_BLOCK = 5;
	public static final int LOADING_SUB_TYPE_LOAD_GAMEOVER = 6;
	public static final int LOADING_SUB_TYPE_LOAD_TEXTURES = 7;

	/**
	 * Array order is the load order and differs from the numeric values: the block step, value 5,
	 * runs before the power-up step, value 4.
	 */
	public static final int[] LOADING_TYPE_GAMEPLAY_LIST = { 
		LOADING_SUB_TYPE_LOAD_FONT, 
		LOADING_SUB_TYPE_LOAD_MC, 
		LOADING_SUB_TYPE_LOAD_BACKGROUND, 
		LOADING_SUB_TYPE_LOAD_STONE, 
		LOADING_SUB_TYPE_LOAD_BLOCK,
		LOADING_SUB_TYPE_LOAD_POWERUP,
		LOADING_SUB_TYPE_LOAD_GAMEOVER,
		LOADING_SUB_TYPE_LOAD_TEXTURES,
	};

	/* ========================= Property =========================== */
	public static int Loading_Type_Current = -1;
	public static int loading_max_progres = 0;
	public static int loading_cur_progres = 0;

	/* ========================= Method =========================== */
	public static void loadingType(int p_LoadingType)
	{
		Loading_Type_Current = p_LoadingType;
		loading_cur_progres = 0;
		switch (Loading_Type_Current)
		{
			case LOADING_TYPE_GAMEPLAY:
				// Any other type leaves loading_max_progres at its previous value.
				loading_max_progres = LOADING_TYPE_GAMEPLAY_LIST.length;
			break;
		}
	}

	public static boolean isLoadingActive()
	{
		// After loadingType(LOADING_TYPE_GAMEPLAY), this stays true for eight updateLoading calls
		// while the counter goes from 0 to 7.
		return loading_max_progres > loading_cur_progres;
	}

	public static void updateLoading()
	{
		switch (Loading_Type_Current)
		{
			case LOADING_TYPE_GAMEPLAY:
				// Must only be called while isLoadingActive is true; a ninth call would index past
				// the eight-entry list.
				loadItem(LOADING_TYPE_GAMEPLAY_LIST[loading_cur_progres]);
			break;

		}
		// The counter advances even for an unknown type, when nothing is loaded.
		loading_cur_progres++;
	}

	public static void loadItem(int p_LodingSubType)
	{
		switch (p_LodingSubType)
		{
			case LOADING_SUB_TYPE_LOAD_FONT:
				Game.loadFont();	
			break;
			case LOADING_SUB_TYPE_LOAD_MC:
				Game.loadMC();
			break;
			case LOADING_SUB_TYPE_LOAD_BACKGROUND:
				Game.loadBackground();
			break;
			case LOADING_SUB_TYPE_LOAD_STONE:
				Game.loadStone();
			break;
			case LOADING_SUB_TYPE_LOAD_POWERUP:
				Entity_PowerUp.loadResources();
			break;
			case LOADING_SUB_TYPE_LOAD_BLOCK:
				Entity_Block.loadResource();
			break;
			case LOADING_SUB_TYPE_LOAD_GAMEOVER:
				Game.loadGameOver();
			break;
			
			case LOADING_SUB_TYPE_LOAD_TEXTURES:
				Log.v("LOADING SUSU", "Loading bg Texture Fatal SUSU");
				State_GamePlay._instance.loadTexture();
			break;
		}
	}
}
