/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final boolean fullscreen;
	private final ScreenOrientation screenOrientation;
	private final Camera camera;
	private final AudioOptions audioOptions = new AudioOptions();

	/**
	 * The resolution policy is dropped here, whereas AndEngine keeps it to size the render
	 * surface.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		fullscreen = pFullscreen;
		screenOrientation = pScreenOrientation;
		camera = pCamera;
	}

	public boolean isFullscreen() {
		return fullscreen;
	}

	public ScreenOrientation getScreenOrientation() {
		return screenOrientation;
	}

	public Camera getCamera() {
		return camera;
	}

	public AudioOptions getAudioOptions() {
		return audioOptions;
	}
}
