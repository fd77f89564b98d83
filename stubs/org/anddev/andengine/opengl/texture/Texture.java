package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine GLES1's Texture: an atlas that regions are placed on. Nothing is
 * uploaded.
 */
public class Texture {
	private final int mWidth, mHeight;

	public Texture(final int pWidth, final int pHeight) {
		this(pWidth, pHeight, TextureOptions.DEFAULT);
	}

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
