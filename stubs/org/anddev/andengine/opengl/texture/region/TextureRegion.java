package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Stand-in for AndEngine GLES1's TextureRegion: where an asset image sits on a texture and how
 * big it is.
 */
public class TextureRegion {
	protected final Texture mTexture;
	protected final int mX, mY, mWidth, mHeight;
	/**
	 * Only this stub keeps the asset path; AndEngine's TextureRegion holds just the texture,
	 * position and size.
	 */
	protected final String mAssetPath;
	private boolean mFlippedHorizontal;

	public TextureRegion(final Texture pTexture, final int pX, final int pY, final int pWidth, final int pHeight, final String pAssetPath) {
		this.mTexture = pTexture;
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mAssetPath = pAssetPath;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	public boolean isFlippedHorizontal() {
		return this.mFlippedHorizontal;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		this.mFlippedHorizontal = pFlippedHorizontal;
	}

	@Override
	public TextureRegion clone() {
		return new TextureRegion(this.mTexture, this.mX, this.mY, this.mWidth, this.mHeight, this.mAssetPath);
	}
}
