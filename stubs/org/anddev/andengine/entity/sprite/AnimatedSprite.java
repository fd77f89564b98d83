package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for AndEngine GLES1's AnimatedSprite: one tile of a tiled region, whose animation
 * advances by its frame durations at each update. A non-looping animation stays on its last
 * frame and tells its listener.
 */
public class AnimatedSprite extends Sprite {
	public interface IAnimationListener {
		public void onAnimationEnd(final AnimatedSprite pAnimatedSprite);
	}

	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mFrameCount;
	private int mCurrentFrame;
	private float mFrameElapsedMilliseconds;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) this.mTextureRegion;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.getTextureRegion().setCurrentTileIndex(pTileIndex);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop, null);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		final long[] frameDurations = new long[this.getTextureRegion().getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		this.animate(frameDurations, 0, frameDurations.length - 1, pLoop, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
	}

	/**
	 * Nothing here checks that pFrameDurations has one entry per tile from first to last;
	 * AndEngine's AnimatedSprite throws an IllegalArgumentException when the lengths differ.
	 */
	private void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mFrameCount = pLastTileIndex - pFirstTileIndex + 1;
		this.mLoop = pLoop;
		this.mAnimationListener = pAnimationListener;
		this.mCurrentFrame = 0;
		this.mFrameElapsedMilliseconds = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.mFrameElapsedMilliseconds += pSecondsElapsed * 1000;
			while (this.mAnimationRunning && this.mFrameElapsedMilliseconds >= this.mFrameDurations[this.mCurrentFrame]) {
				this.mFrameElapsedMilliseconds -= this.mFrameDurations[this.mCurrentFrame];
				if (this.mCurrentFrame + 1 < this.mFrameCount) {
					this.mCurrentFrame++;
				} else if (this.mLoop) {
					this.mCurrentFrame = 0;
				} else {
					this.mAnimationRunning = false;
					if (this.mAnimationListener != null) {
						this.mAnimationListener.onAnimationEnd(this);
					}
					break;
				}
				this.setCurrentTileIndex(this.mFirstTileIndex + this.mCurrentFrame);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
