/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.engine.options;

public class AudioOptions {
	private boolean needsMusic;

	public boolean needsMusic() {
		return needsMusic;
	}

	public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
		needsMusic = pNeedsMusic;
		return this;
	}
}
