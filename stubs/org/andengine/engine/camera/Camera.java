/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	private final float width, height;
	private HUD hud;

	/**
	 * pX and pY are ignored here, whereas AndEngine uses them as the camera's top-left corner.
	 */
	public Camera(float pX, float pY, float pWidth, float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public HUD getHUD() {
		return hud;
	}

	public void setHUD(HUD pHUD) {
		hud = pHUD;
	}
}
