package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine GLES1's RatioResolutionPolicy; the plain content view fills the window.
 */
public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
