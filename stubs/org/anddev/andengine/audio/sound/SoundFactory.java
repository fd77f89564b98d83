package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for AndEngine GLES1's SoundFactory: the asset must open; nothing is decoded.
 */
public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Sound();
	}
}
