/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Steps itself on the main Looper about 60 times a second between start() and stop(): each step
 * runs the queued update-thread runnables, then updates the current scene and the camera's HUD.
 * As the touch listener of the game's view it hands each touch, in camera coordinates, to the
 * current scene.
 */
public class Engine implements View.OnTouchListener {
	private static final long STEP_MILLIS = 16;

	private final EngineOptions engineOptions;
	private final TextureManager textureManager = new TextureManager();
	private final MusicManager musicManager = new MusicManager();
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	private final List<Runnable> updateThreadRunnables = new ArrayList<Runnable>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Scene scene;
	private boolean running;
	private long lastStepMillis;

	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			onUpdate((now - lastStepMillis) / 1000f);
			lastStepMillis = now;
			handler.postDelayed(this, STEP_MILLIS);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		engineOptions = pEngineOptions;
	}

	public void start() {
		if (!running) {
			running = true;
			lastStepMillis = SystemClock.uptimeMillis();
			handler.postDelayed(step, STEP_MILLIS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(step);
	}

	private void onUpdate(float pSecondsElapsed) {
		List<Runnable> runnables = new ArrayList<Runnable>(updateThreadRunnables);
		updateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		Scene current = scene;
		if (current != null) {
			current.onUpdate(pSecondsElapsed);
		}
		HUD hud = getCamera().getHUD();
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	/** Runs pRunnable at the start of the next step. */
	public void runOnUpdateThread(Runnable pRunnable) {
		updateThreadRunnables.add(pRunnable);
	}

	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		// Running is not checked here. AndEngine's engine returns false for touches while stopped,
		// but here they reach the scene whenever one is set.
		if (scene == null || pView.getWidth() == 0 || pView.getHeight() == 0) {
			return false;
		}
		Camera camera = getCamera();
		scene.onSceneTouchEvent(new TouchEvent(pEvent.getX() * camera.getWidth() / pView.getWidth(),
				pEvent.getY() * camera.getHeight() / pView.getHeight(), pEvent.getActionMasked()));
		return true;
	}

	public Camera getCamera() {
		return engineOptions.getCamera();
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene pScene) {
		scene = pScene;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public MusicManager getMusicManager() {
		if (!engineOptions.getAudioOptions().needsMusic()) {
			throw new IllegalStateException("To enable the MusicManager, set needsMusic in the EngineOptions' AudioOptions");
		}
		return musicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}
}
