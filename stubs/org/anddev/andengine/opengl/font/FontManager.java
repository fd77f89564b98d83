package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine GLES1's FontManager: keeps the fonts it was asked to load.
 */
public class FontManager {
	private final ArrayList<Font> mFontsLoaded = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		this.mFontsLoaded.add(pFont);
	}
}
