package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine GLES1's FillResolutionPolicy.
 */
public class FillResolutionPolicy implements IResolutionPolicy {
}
