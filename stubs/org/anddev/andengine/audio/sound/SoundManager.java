package org.anddev.andengine.audio.sound;

/**
 * Stand-in for AndEngine GLES1's SoundManager; no audio device is opened.
 */
public class SoundManager {
}
