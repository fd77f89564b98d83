package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine GLES1's IResolutionPolicy; the plain content view fills the window.
 */
public interface IResolutionPolicy {
}
