package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine GLES1's Shape: an entity with a size, which can be a touch area and be
 * tested for collision with another shape in scene coordinates.
 */
public abstract class Shape extends Entity implements ITouchArea {
	protected float mWidth, mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/**
	 * AndEngine transforms each shape's corners by rotation and scale before testing; with neither
	 * here, plain boxes are compared, and touching edges count as a hit.
	 */
	public boolean collidesWith(final Shape pOther) {
		final float x = this.getSceneX(), y = this.getSceneY();
		final float otherX = pOther.getSceneX(), otherY = pOther.getSceneY();
		return x <= otherX + pOther.mWidth && otherX <= x + this.mWidth && y <= otherY + pOther.mHeight && otherY <= y + this.mHeight;
	}

	public boolean contains(final float pX, final float pY) {
		final float x = this.getSceneX(), y = this.getSceneY();
		return pX >= x && pX <= x + this.mWidth && pY >= y && pY <= y + this.mHeight;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		return new float[] { pX - this.getSceneX(), pY - this.getSceneY() };
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
