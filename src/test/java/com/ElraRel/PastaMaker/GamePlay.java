package com.ElraRel.PastaMaker;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Plays the game as a user would: starts it, lets time pass, and touches its view in camera coordinates. */
public final class GamePlay {
	private GamePlay() {
	}

	public static Game start() {
		return Robolectric.buildActivity(Game.class).setup().get();
	}

	public static void advance(double seconds) {
		ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
	}

	public static Scene scene(Game game) {
		return game.getEngine().getScene();
	}

	/** Down and up at one camera point. */
	public static void tap(Game game, float x, float y) {
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		touch(game, MotionEvent.ACTION_UP, x, y);
		advance(0.05);
	}

	/** Down at the first point, a move through each point, and up at the last. */
	public static void drag(Game game, float... xy) {
		touch(game, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		for (int i = 0; i < xy.length; i += 2) {
			touch(game, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		}
		touch(game, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
		advance(0.05);
	}

	public static void touch(Game game, int action, float x, float y) {
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + x * view.getWidth() / 480f, at[1] + y * view.getHeight() / 800f, 0);
		game.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The back key, pressed and released. */
	public static void back(Game game) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		advance(0.05);
	}
}
