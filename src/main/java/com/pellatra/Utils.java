package com.pellatra;

import android.util.Log;

import java.util.Random;

public class Utils
{
	private static final Random RANDOM = new Random();

	/**
	 * Logs only while Config._DEBUG is true.
	 */
	public static void TRACE(String message)
	{
		if (Config._DEBUG)
			Log.d("pellatra", message);
	}

	public static void TRACE(Exception e)
	{
		if (Config._DEBUG)
			Log.e("pellatra", e.toString(), e);
	}

	/**
	 * A value from 0 to max, both ends included.
	 */
	public static int getRandomValue(int max)
	{
		return getRandomValue(0, max);
	}

	/**
	 * A value from min to max, both ends included: getRandomValue(-1, 6) can give 6.
	 */
	public static int getRandomValue(int min, int max)
	{
		return min + RANDOM.nextInt(max - min + 1);
	}

	public static boolean isInRect(float px, float py, float x, float y, float w, float h)
	{
		return px >= x && px <= x + w && py >= y && py <= y + h;
	}
}
