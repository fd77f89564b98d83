package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine GLES1's TextureManager: nothing is drawn, so nothing is uploaded.
 */
public class TextureManager {
	public void loadTexture(final Texture pTexture) {
	}

	public void loadTextures(final Texture... pTextures) {
	}
}
