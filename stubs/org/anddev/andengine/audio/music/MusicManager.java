package org.anddev.andengine.audio.music;

/**
 * Stand-in for AndEngine GLES1's MusicManager; no audio device is opened.
 */
public class MusicManager {
}
