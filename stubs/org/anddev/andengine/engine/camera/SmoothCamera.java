package org.anddev.andengine.engine.camera;

/**
 * Stand-in for AndEngine GLES1's SmoothCamera; the game never moves its camera, so the speeds are
 * not kept.
 */
public class SmoothCamera extends Camera {
	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
	}
}
