package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine GLES1's HUD: a scene fixed to the camera.
 */
public class HUD extends Scene {
	public HUD() {
		this(1);
	}

	public HUD(final int pLayerCount) {
		super(pLayerCount);
	}
}
