/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.audio.music;

/**
 * A track's playing state. Nothing is played aloud: the host has no audio output to hand on to,
 * so the state (playing, position, looping, volume) is kept here.
 */
public class Music {
	private boolean playing, looping;
	private int positionMillis;
	private float volume = 1;

	public void play() {
		// Stays true until pause, whereas a real non-looping track stops at its end.
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void seekTo(int pMilliseconds) {
		positionMillis = pMilliseconds;
	}

	public void setLooping(boolean pLooping) {
		looping = pLooping;
	}

	public void setVolume(float pVolume) {
		volume = pVolume;
	}
}
