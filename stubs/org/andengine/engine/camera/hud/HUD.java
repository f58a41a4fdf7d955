/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** A scene set on the camera; the engine steps it with the current scene. */
public class HUD extends Scene {
}
