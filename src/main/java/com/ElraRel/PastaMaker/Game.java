/*
 * Runs the game inside AndEngine's activity life cycle. onCreateEngineOptions builds a fixed
 * 480x800 portrait camera with a HUD, onCreateResources prepares the resource manager and sounds,
 * and onCreateScene hands the first scene to the scene manager. One private preferences file holds
 * the sound setting, which onResumeGame and bite both read; a cached editor is kept for the
 * scenes. Scenes call back into the activity to show an interstitial, to route the back key to
 * their own dialogs, and to lay an ImageView over the engine view where a saved picture is bitten
 * away touch by touch. All work on Android views and ads is posted to the UI thread.
 */
package com.ElraRel.PastaMaker;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.ElraRel.PastaMaker.Manager.ResourceManager;
import com.ElraRel.PastaMaker.Manager.SceneManager;
import com.ElraRel.PastaMaker.Scene.MenuScene;
import com.ElraRel.PastaMaker.Scene.SoundClass;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's one activity: a 480x800 portrait camera with a HUD, the splash first, the theme
 * music, the interstitial, the back key's dialogs and the eating view.
 */
public class Game extends BaseGameActivity {

	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;
	/** The ad SDK's published test unit; the game's own unit id is not known. */
	private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
	/**
	 * Radius in the eating bitmap's own pixels, not in view or camera units, because bite draws
	 * straight onto the decoded bitmap.
	 */
	private static final float BITE_RADIUS = 40;

	/**
	 * Public so scenes and tests can reach it; camera.setHUD ties it to the camera, so its
	 * entities draw above whichever scene is shown.
	 */
	public HUD hud;
	/**
	 * Null until show_eating_xml first runs; from then on the same inflated view is reused and
	 * only shown or hidden.
	 */
	public ImageView img;
	private Camera camera;
	private SharedPreferences.Editor editor;
	private InterstitialAd interstitial;
	/**
	 * Replaced by a fresh decode of the saved file on each show_eating_xml, which throws away the
	 * bites made on the earlier picture.
	 */
	private Bitmap eatingBitmap;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
		// The first ad is requested at creation so that one may be loaded by the time
		// admobInterstitial is first called.
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		hud = new HUD();
		camera.setHUD(hud);
		// The first argument asks for full screen; RatioResolutionPolicy keeps the 480:800 aspect
		// ratio on any screen size.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// Makes the engine provide the music manager that the theme music loaded in
		// onCreateResources depends on.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		ResourceManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		SoundClass.getInstance().load_game_sound();
		// Reporting resources as finished is what lets the engine go on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		// The scene manager receives the callback, so it reports the splash scene to the engine
		// itself.
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// soundInfo 1 is the menu's "paused" setting.
		if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
			MenuScene menu = SceneManager.getInstance().getMenuSceneInstance();
			// Once the menu exists, its sound method decides how to resume; before that, as during
			// the splash, the theme is played directly.
			if (menu != null) {
				menu.sound();
			} else {
				SoundClass.getInstance().theme_music.play();
			}
		}
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		// Pauses regardless of the stored setting, which leaves onResumeGame alone to decide
		// whether the theme comes back.
		SoundClass.getInstance().theme_music.pause();
	}

	public SharedPreferences getSharedPreferences() {
		// The tests write this same file name in private mode before starting the game, so a value
		// they store is seen on the first resume.
		return getSharedPreferences("PastaMaker", MODE_PRIVATE);
	}

	/** The same editor each time, since the scenes put and commit in two calls. */
	public SharedPreferences.Editor getEditor() {
		if (editor == null) {
			editor = getSharedPreferences().edit();
		}
		return editor;
	}

	public void admobInterstitial() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
				// A new request goes out whether or not an ad was shown, so a later call has
				// something to show; an ad that had not loaded is simply requested again.
				interstitial.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		SceneManager manager = SceneManager.getInstance();
		Scene current = manager.getCurrentScene();
		// Scenes are matched by identity against each instance the manager holds, and the first
		// match opens that scene's own dialog.
		if (current == manager.getMenuSceneInstance()) {
			manager.getMenuSceneInstance().appearDialog();
		} else if (current == manager.getCuttingSceneInstance()) {
			manager.getCuttingSceneInstance().appearDialog();
		} else if (current == manager.getMixingSceneInstance()) {
			manager.getMixingSceneInstance().appearDialog();
		} else if (current == manager.getCookingSceneInstance()) {
			manager.getCookingSceneInstance().appearDialog();
		} else if (current == manager.getKatchUpSceneInstance()) {
			manager.getKatchUpSceneInstance().appearDialog();
		} else if (current == manager.getDecoratingInstance()) {
			manager.getDecoratingInstance().appearDialog();
		}
		// Back is consumed even on the splash or on any scene not listed, so the default back
		// handling that would close the activity does not run.
		return true;
	}

	public void setVisibleInvisibleToImageView(final int visibility) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Does nothing before the eating view exists, so scenes may call it at any time.
				if (img != null) {
					img.setVisibility(visibility);
				}
			}
		});
	}

	/** Shows the eating snapshot over the game; each touch on it plays the eat sound and takes a bite. */
	public void show_eating_xml() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The layout is inflated and added over the engine view only on the first call.
				if (img == null) {
					addContentView(getLayoutInflater().inflate(R.layout.eating, null),
							new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					img = (ImageView) findViewById(R.id.img);
					img.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
								// Converts the touch from view pixels to bitmap pixels: with a
								// 960-wide view and a 480-wide bitmap, a touch at x 480 bites at x
								// 240.
								bite(event.getX() * eatingBitmap.getWidth() / v.getWidth(),
										event.getY() * eatingBitmap.getHeight() / v.getHeight());
							}
							// Every touch is consumed so that it does not reach the game view
							// beneath.
							return true;
						}
					});
				}
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The bitmap must be mutable, because bite wraps it in a Canvas and a Canvas
				// rejects immutable bitmaps.
				options.inMutable = true;
				eatingBitmap = BitmapFactory.decodeFile(
						Environment.getExternalStorageDirectory() + "/EatingFolder/image_to_eat.png", options);
				img.setImageBitmap(eatingBitmap);
				img.setVisibility(View.VISIBLE);
			}
		});
	}

	private void bite(float x, float y) {
		if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
			// Rewinding first makes each quick bite restart the sound rather than let the previous
			// one run on.
			SoundClass.getInstance().eat_sound.seekTo(0);
			SoundClass.getInstance().eat_sound.play();
		}
		Paint paint = new Paint();
		// CLEAR makes every pixel in the circle fully transparent, so the bite shows as a hole.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		new Canvas(eatingBitmap).drawCircle(x, y, BITE_RADIUS, paint);
		img.invalidate();
	}
}
