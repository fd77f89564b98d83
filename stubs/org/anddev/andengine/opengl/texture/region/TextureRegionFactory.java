package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Stand-in for AndEngine GLES1's TextureRegionFactory: regions sized from the asset image's
 * bounds. Asset names given after setAssetBasePath are prefixed with it.
 */
public class TextureRegionFactory {
	private static String sAssetBasePath = "";

	/**
	 * Any string is accepted here; AndEngine's setAssetBasePath throws unless the path is empty or
	 * ends with '/'.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * The image is only measured; AndEngine's factory also adds it to pTexture as a texture source
	 * at the given position.
	 */
	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options bounds = readBounds(pContext, path);
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, bounds.outWidth, bounds.outHeight, path);
	}

	public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options bounds = readBounds(pContext, path);
		return new TiledTextureRegion(pTexture, pTexturePositionX, pTexturePositionY, bounds.outWidth, bounds.outHeight, pTileColumns, pTileRows, path);
	}

	private static BitmapFactory.Options readBounds(final Context pContext, final String pPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(pPath);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + pPath, e);
		}
		if (options.outWidth <= 0) {
			throw new IllegalArgumentException("Not an image asset: " + pPath);
		}
		return options;
	}
}
