package org.anddev.andengine.opengl.font;

/**
 * Stand-in for AndEngine GLES1's FontManager: nothing is drawn, so nothing is uploaded.
 */
public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
