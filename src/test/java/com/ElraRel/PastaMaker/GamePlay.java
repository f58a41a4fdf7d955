/*
 * Drives the real activity under Robolectric as a player would. Time passes only when advance
 * idles the main looper, so each step's waits must cover the delays the scenes post. touch
 * converts 480x800 camera points into window pixels of the engine view and dispatches them through
 * the activity. tap and drag build gestures from touch, and the play methods chain them so that
 * each step ends where the next one begins, from the splash to decorating.
 */
package com.ElraRel.PastaMaker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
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
		// setup() runs create, start and resume, so onCreate through onResumeGame have all run
		// when the activity is returned.
		return Robolectric.buildActivity(Game.class).setup().get();
	}

	public static void advance(double seconds) {
		// Runs every task due within the span. For example, 4.1 becomes 4100 ms, which is enough
		// to pass the splash.
		ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
	}

	public static Scene scene(Game game) {
		return game.getEngine().getScene();
	}

	/** From the start through the splash and the menu's Play to the cutting step. */
	public static Game playToCutting() {
		Game game = start();
		// Covers the splash, which GameTest shows switching between 3.8 s and 4.1 s; the tap at
		// 315,655 is Play, and 0.6 s covers its delayed start.
		advance(4.1);
		tap(game, 315, 655);
		advance(0.6);
		return game;
	}

	/** From the start through every cooking step, each finished as a user would, to decorating. */
	public static Game playToDecorating() {
		Game game = playToCutting();
		cut(game);
		mix(game);
		cook(game);
		pourSauce(game);
		return game;
	}

	/** 17 knife taps, waiting out the pause after each ingredient, then the next arrow. */
	public static void cut(Game game) {
		advance(1.5);
		for (int taps = 1; taps <= 17; taps++) {
			tap(game, 240, 350);
			// True for taps 5, 9, 13 and 17, so a 1.1 s wait follows each of those.
			if (taps % 4 == 1 && taps > 1) {
				advance(1.1);
			}
		}
		tapNextArrow(game);
	}

	/** Sauce into the bowl, stirring over the four marks in turn, then noodles, salt, water and mixer. */
	public static void mix(Game game) {
		drag(game, 244, 125, 244, 180, 244, 240, 244, 300, 244, 360, 244, 400);
		drag(game, 322, 272, 220, 330, 100, 395);
		advance(2.1);
		drag(game, 100, 395, 200, 395);
		advance(2.1);
		drag(game, 200, 395, 300, 395);
		advance(2.1);
		drag(game, 300, 395, 200, 500);
		tap(game, 388, 389);
		advance(0.5);
		drag(game, 130, 120, 130, 160, 130, 200);
		drag(game, 260, 120, 260, 160, 260, 200);
		drag(game, 400, 120, 400, 160, 400, 200);
		drag(game, 421, 259, 421, 265);
		tapNextArrow(game);
	}

	/** The spoon up to the plate. */
	public static void cook(Game game) {
		drag(game, 284, 363, 274, 300, 274, 250, 274, 200, 274, 150);
		tapNextArrow(game);
	}

	/** The spoon up to the bowl, then down to the plate. */
	public static void pourSauce(Game game) {
		drag(game, 274, 487, 274, 420, 274, 350, 274, 280, 274, 210, 274, 180);
		drag(game, 274, 180, 274, 260, 274, 340, 274, 420, 274, 500);
		tapNextArrow(game);
	}

	/** Waits for a step's next arrow to show, then taps it. */
	public static void tapNextArrow(Game game) {
		advance(4.1);
		tap(game, 388, 389);
	}

	/** Down and up at one camera point. */
	public static void tap(Game game, float x, float y) {
		touch(game, MotionEvent.ACTION_DOWN, x, y);
		touch(game, MotionEvent.ACTION_UP, x, y);
		// The short wait lets tasks posted by the touch handlers run before the next gesture.
		advance(0.05);
	}

	/** Down at the first point, a move through each point, and up at the last. */
	public static void drag(Game game, float... xy) {
		touch(game, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		// Starts at the first pair, so the first point gets a move as well as the down. For
		// example, drag(100,395,200,395) sends DOWN and MOVE at 100,395, then MOVE and UP at
		// 200,395. An odd count of numbers fails at xy[i + 1].
		for (int i = 0; i < xy.length; i += 2) {
			touch(game, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		}
		touch(game, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
		advance(0.05);
	}

	public static void touch(Game game, int action, float x, float y) {
		// The first content child is the engine's view; the eating layout, when it is added later,
		// becomes the second child.
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Scales by the view's size over the camera's: on a 960x1600 view, camera point 240,400
		// lands at the view's origin plus 480,800.
		MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + x * view.getWidth() / 480f, at[1] + y * view.getHeight() / 800f, 0);
		game.dispatchTouchEvent(event);
		// Dispatch has finished with the event, so it can go back to the pool.
		event.recycle();
	}

	/** The back key, pressed and released. */
	public static void back(Game game) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Game.onKeyDown acts on the down; the up is sent as well so the key is released as on a
		// device.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		advance(0.05);
	}

	/** From now on only a browser for the address can be started: any other intent finds no activity. */
	public static void onlyBrowserOpens(Game game, String address) {
		// With checkActivities on, starting an intent that nothing resolves throws
		// ActivityNotFoundException instead of being recorded.
		shadowOf(game.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), browser);
	}
}
