/*
 * Shared screen size, logo timing, in-game asset paths, background count, camera speed steps and a
 * list of device model strings, all held as interface constants that Game reads by implementing
 * Constant.
 */
package com.pellatra;

public interface Constant {

	public static final int SCREEN_WIDTH = 320;
	public static final int SCREEN_HEIGHT = 480;
	
	public static final int LOGO_DURATION = 3;
	
	
	static final String STONE_IMAGE_URI = "gfx/ingame/img/block_1.png";
	static final String BACKGROUND_IMAGE_URI = "gfx/ingame/img/bg.jpg";
	static final String BLOCK_CLOUD_LOCATION = "gfx/ingame/spr/spr_cloud.png";
	/**
	 * Must equal the length of Data.IMG_BG_LOCATION, which holds 16 paths, because
	 * Game.loadBackground reads indices 0 to BG_TOTAL - 1 of it.
	 */
	static final int BG_TOTAL = 16;
	static final float CAMERA_SPEED_SLOW = 2;
	static final float CAMERA_SPEED_MEDIUM = 4;
	static final float CAMERA_SPEED_FAST = 10;
	
	static final String[] ACCELEROMETER_DEVICE_EXCEPTION = { "GT-P6200", "GT-P1000", "GT-P1000L", "GT-P1000M", "GT-P1000N", "GT-P1000R", "GT-P1000T", "SC-01C", "SCH-I800", "SGH-T849", "SHW-M180K", "SHW-M180L",
		"SHW-M180S", "SMT-i9100", "SPH-P100", "GT-P7300", "GT-P7310", "SGH-I957", "GT-P7500", "SC-01D", "SCH-I905", "SHW-M300W", "SHW-M380K", "SHW-M380S",
		"SHW-M380W", "p3", "espresso10wifi", "SGH-T859" };
}
