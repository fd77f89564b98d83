package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine GLES1's TextureOptions; filtering does not apply when nothing is drawn.
 */
public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
