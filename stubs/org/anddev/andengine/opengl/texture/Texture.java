package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine GLES1's Texture: the atlas that regions are placed on. Nothing is
 * uploaded.
 */
public class Texture {
	public Texture(final int pWidth, final int pHeight) {
	}

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
