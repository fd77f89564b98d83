package org.anddev.andengine.audio.sound;

/**
 * Stand-in for AndEngine GLES1's Sound: no audio is played; the plays are counted.
 */
public class Sound {
	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}
