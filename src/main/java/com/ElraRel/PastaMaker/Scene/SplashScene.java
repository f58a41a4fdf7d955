/*
 * Shows a full-screen 480x800 splash image, triggers the activity's interstitial ad, and after 4
 * seconds asks the scene manager to build the menu scene. `createScene` also records this object
 * as the static instance returned by `getSplashSceneInstance`.
 */
package com.ElraRel.PastaMaker.Scene;

import com.ElraRel.PastaMaker.Manager.ResourceManager;
import com.ElraRel.PastaMaker.Manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class SplashScene extends Scene {
	private static SplashScene instance;
	private TextureRegion bgRegion;
	Sprite Bg;

	public static SplashScene getSplashSceneInstance() {
		return instance;
	}

	public void createScene() {
		instance = this;
		ResourceManager.getInstance().activity.admobInterstitial();
		splashBg();
		moveToMenuScreen();
	}

	private void moveToMenuScreen() {
		registerUpdateHandler(new TimerHandler(4, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The handler is removed before switching scenes, so it does not stay in this
				// scene's handler list.
				unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
	}

	private void splashBg() {
		bgRegion = ResourceManager.getInstance().getSimpleRegion(480, 800,
				"gfx/scene_splash/splash.png");
		Bg = new Sprite(0, 0, 480, 800, bgRegion, ResourceManager.getInstance().vbom);
		attachChild(Bg);
	}
}
