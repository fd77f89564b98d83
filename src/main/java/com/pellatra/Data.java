/*
 * Asset paths, font sizes and sprite sheet layouts read by the loaders in Game. Animation IDs 0 to
 * 9 select a row in both SPR_MC_ANIM_FRAME and SPR_MC_ANIM_SPEED, and the power-up IDs do the same
 * for its two tables, so each pair of tables must stay index-aligned.
 */
package com.pellatra;

public interface Data 
{
	static final String IMG_INGAME_FOLDER_LOCATION = "gfx/ingame/img/";
	static final String SPR_INGAME_FOLDER_LOCATION = "gfx/ingame/spr/";
	static final String IMG_MENU_FOLDER_LOCATION = "gfx/menu/img/";
	static final String SPR_MENU_FOLDER_LOCATION = "gfx/menu/spr/";
	static final String IMG_LOGO_LOCATION = "gfx/menu/img/logo.png";
	
	static final String FONT_FILE_LOCATION = "fnt/ActionMan.ttf";

	static final int FONT_SIZE_SMALL = 12;
	static final int FONT_SIZE_MEDIUM = 24;
	static final int FONT_SIZE_BIG = 36;
	
	static final int SPR_MC_ANIM_JUMP_UP = 0;
	static final int SPR_MC_ANIM_JUMP_DOWN = 1;
	static final int SPR_MC_ANIM_FLY = 2;
	static final int SPR_MC_ANIM_ROKET = 3;
	static final int SPR_MC_ANIM_ROKET_LOOP = 4;
	static final int SPR_MC_ANIM_MUTAN_JUMP_UP = 5;
	static final int SPR_MC_ANIM_MUTAN_JUMP_DOWN = 6;
	static final int SPR_MC_ANIM_SPIDER_TALI = 7;
	static final int SPR_MC_ANIM_FORMULA_JUMP = 8;
	static final int SPR_MC_ANIM_FORMULA_DOWN = 9;
	
	/**
	 * Size of the texture that Game.loadMC allocates; the sheet is placed at 0,0, so its image
	 * must fit inside 2048x2048.
	 */
	static final int SPR_MC_WIDTH = 2048;
	
	static final int SPR_MC_HEIGHT = 2048;
	static final String SPR_MC_LOCATION = "gfx/ingame/spr/MC_21.png";
	static final int SPR_MC_ROW_COUNT = 9;
	static final int SPR_MC_COLUMN_COUNT = 4;
	static final int[][] SPR_MC_ANIM_FRAME = initSprMcAnimFrame();

	static int[][] initSprMcAnimFrame()
	{
		// Each pair is an inclusive first and last tile index in the 4-column by 9-row sheet,
		// whose 36 tiles are numbered 0 to 35; for example {10, 15} spans six tiles and {14, 15}
		// overlaps its last two.
		final int[][] temp = {{ 0, 2 }, { 3, 5 }, { 7, 9 } , { 10, 15 }, {14, 15}, { 24, 26 }, {27, 29}, {32, 34}, {16, 19}, {20, 23} };
		return temp;
	}
	
	/**
	 * Each row has one duration per tile in the matching frame range, so its length equals last -
	 * first + 1: {10, 15} needs six entries and {16, 19} four. Every value is 100 or 200.
	 */
	static final long[][] SPR_MC_ANIM_SPEED = { { 100, 100, 100 }, { 100, 100, 100 }, { 200, 200, 200 } , { 100, 100, 100, 100, 100, 100 }, { 200, 200 }, { 100, 100, 100 }, { 100, 100, 100 }, { 100, 100, 100 }, { 100, 100, 100, 100 }, { 100, 100, 100, 100 } };

	static final int SPR_POWER_JARING = 0;
	static final int SPR_POWER_TALI = 1;

	static final String SPR_POWER_LOCATION = "gfx/ingame/spr/spr_jaring.png";
	static final int SPR_POWER_WIDTH = 512;
	static final int SPR_POWER_HEIGHT = 512;
	/**
	 * Two rows of 3 tiles on a 512x512 texture: the JARING frames {0, 2} are the first row and the
	 * TALI frames {3, 5} the second.
	 */
	static final int SPR_POWER_ROW_COUNT = 2;
	static final int SPR_POWER_COLUMN_COUNT = 3;
	static final int[][] SPR_POWER_FRAME = initSprPowerFrame();

	static int[][] initSprPowerFrame()
	{
		final int[][] temp = { { 0, 2 }, { 3, 5 } };
		return temp;
	}
	
	/**
	 * The same rule as for the main character: both power frame ranges span three tiles, so each
	 * row holds three durations.
	 */
	static final long[][] SPR_POWER_SPEED = { { 100, 100, 100 }, { 100, 100, 100 } };
	
	static final String IMG_GAMEOVER = "gfx/ingame/img/gameOver2.png";
	
	static final String SPR_BTN_RESTART = "gfx/ingame/spr/restartMenu.png";
	static final String SPR_BTN_BACKMENU = "gfx/ingame/spr/btnHome.png";
	static final String SPR_BTN_RESUME = "gfx/ingame/spr/backMenu.png";
	static final String SPR_BTN_PAUSEMENU = "gfx/ingame/spr/pauseMenu.png";
	
	static final String IMG_SCOREBOX = "gfx/ingame/img/score_box.png";
	
	//BACKGROUND
	String IMG_BG_MID_1 = "gfx/ingame/img/bg_mid.jpg";
	String IMG_BG_MID_2 = "gfx/ingame/img/bg_3.jpg";
	String IMG_BG_MID_2_LOOP = "gfx/ingame/img/bg_3_loop.jpg";
	String IMG_BG_END_1 = "gfx/ingame/img/bg_end.jpg";
	String IMG_BG_4_7 = "gfx/ingame/img/bg_4-7.jpg";
	String IMG_BG_8 = "gfx/ingame/img/bg_8.jpg";
	String IMG_BG_8_LOOP = "gfx/ingame/img/bg_8_loop.jpg";
	String IMG_BG_9_10 = "gfx/ingame/img/bg_9-10.jpg";
	String IMG_BG_11 = "gfx/ingame/img/bg_11.jpg";
	String IMG_BG_12_1 = "gfx/ingame/img/bg_12_1.jpg";
	String IMG_BG_12_2 = "gfx/ingame/img/bg_12_2.jpg";
	String IMG_BG_12_3 = "gfx/ingame/img/bg_12_3.jpg";
	String IMG_BG_12_4 = "gfx/ingame/img/bg_12_4.jpg";
	String IMG_BG_13 = "gfx/ingame/img/bg_13.jpg";
	String IMG_BG_14 = "gfx/ingame/img/bg_14.jpg";
	String IMG_POP_UP_PAUSE = "gfx/ingame/img/PausePopUp.png";
	

	
	/**
	 * Index order here, not declaration order, decides what Game.loadBackground puts in
	 * txt_region_bg[i]: index 0 is Constant.BACKGROUND_IMAGE_URI and the two loop images sit at 14
	 * and 15. There are sixteen entries, matching Constant.BG_TOTAL.
	 */
	static final String[] IMG_BG_LOCATION =
	{
		Constant.BACKGROUND_IMAGE_URI,
		IMG_BG_MID_1,
		IMG_BG_END_1,
		IMG_BG_MID_2,
		IMG_BG_4_7,
		IMG_BG_8,
		IMG_BG_9_10,
		IMG_BG_11,
		IMG_BG_12_1,
		IMG_BG_12_2,
		IMG_BG_12_3,
		IMG_BG_12_4,
		IMG_BG_13,
		IMG_BG_14,
		IMG_BG_MID_2_LOOP,
		IMG_BG_8_LOOP,
	};

}
