/*
 * Builds the vegetable-cutting step, where the player taps a knife to cut four ingredients one
 * after another and then taps an arrow to move to the mixing scene. createCuttingScene loads the
 * two texture regions, then builds the background, the ingredients and knife, the arrow and a
 * hidden quit dialog, in that order. The shared count field drives the cutting: each knife tap
 * raises it, and fixed values of it swap frames, lock the knife and, after one-second timers,
 * slide the next ingredient in. The last timer reveals the arrow, and appearDialog can show the
 * quit dialog on the HUD at any time.
 */
package com.ElraRel.PastaMaker.Scene;

import com.ElraRel.PastaMaker.Manager.ResourceManager;
import com.ElraRel.PastaMaker.Manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class CuttingScene extends Scene {

	/**
	 * Both regions are loaded in createCuttingScene and must exist before any sprite is built from
	 * them.
	 */
	TiledTextureRegion CuttingSceneRegion, dialogueRegion;

	AnimatedSprite Bg;
	AnimatedSprite next_arrow, knife, celery1, garlic1, mushroom1, onion1;
	AnimatedSprite dialog, transImg, yesButton, noButton;
	/**
	 * Knife taps so far: 1–5 handle the celery, 6–9 the garlic, 10–13 the mushroom and 14–17 the
	 * onion.
	 */
	int count = 0;

	/**
	 * Attach order sets draw order, so the background is at the back, then the ingredients and
	 * knife, then the arrow.
	 */
	public void createCuttingScene() {

		ResourceManager.getInstance().activity.admobInterstitial();

		// The topmost registered area gets each touch first, and because every handler here
		// returns true, the touch stops there.
		setOnAreaTouchTraversalFrontToBack();

		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);
		CuttingSceneRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_CuttingScene/",
				"cuttingScene_tp.xml", new int[1], 22);
		Bg();
		CuttingIngredients();
		nextBtn();

		dialog();
	}

	private void Bg() {
		Bg = new AnimatedSprite(0, 0, 480, 800, CuttingSceneRegion, ResMgr().vbom);
		attachChild(Bg);
		// A one-entry frame list pins the sprite to frame 0, so it shows a still image.
		Bg.animate(new long[] { 10 }, new int[] { 0 });

	}

	private void nextBtn() {
		next_arrow = new AnimatedSprite(349, 350, 78, 78, CuttingSceneRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					SceneManager.getInstance().createMixingScene();
					// 1000,1000 is off the 480x800 screen, so a second tap cannot start the mixing
					// scene again.
					next_arrow.setPosition(1000, 1000);
					// The sound plays unless the stored "soundInfo" value is 1; when no value is
					// stored, the default 0 keeps sound on.
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
						SoundClass.getInstance().next.seekTo(0);
						SoundClass.getInstance().next.play();
					}

				}
				return true;
			}
		};
		attachChild(next_arrow);
		// Scale 0 keeps the arrow invisible until the onion timer sets its scale to 1.
		next_arrow.setScale(0);
		registerTouchArea(next_arrow);
		next_arrow.animate(new long[] { 10 }, new int[] { 17 });
	}

	private void CuttingIngredients() {
		// All four ingredients start at x -300, off the left edge. Only the celery is animated
		// here: after a 1 s delay it slides to x 80 over 0.4 s.
		celery1 = new AnimatedSprite(-300, 350, 317, 188, CuttingSceneRegion, ResMgr().vbom);
		attachChild(celery1);
		celery1.animate(new long[] { 10 }, new int[] { 1 });
		celery1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1), new MoveXModifier(0.4f, -300, 80)));

		garlic1 = new AnimatedSprite(-300, 350, 317, 188, CuttingSceneRegion, ResMgr().vbom);
		attachChild(garlic1);
		garlic1.animate(new long[] { 10 }, new int[] { 6 });

		mushroom1 = new AnimatedSprite(-300, 350, 317, 188, CuttingSceneRegion, ResMgr().vbom);
		attachChild(mushroom1);
		mushroom1.animate(new long[] { 10 }, new int[] { 12 });

		onion1 = new AnimatedSprite(-300, 350, 317, 188, CuttingSceneRegion, ResMgr().vbom);
		attachChild(onion1);
		onion1.animate(new long[] { 10 }, new int[] { 18 });

		// Each tap on the knife advances the cutting: one tap to lower it, three cuts per ingredient
		knife = new AnimatedSprite(200, 80, 45, 300, CuttingSceneRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
						SoundClass.getInstance().next.seekTo(0);
						SoundClass.getInstance().next.play();
					}
					// Example: the first tap makes count 1 and lowers the knife, and taps 2, 3 and
					// 4 switch the celery to frames 2, 3 and 4.
					count++;
					if (count == 1) {
						knife.setPosition(230, 310);
						knife.animate(new long[] { 10 }, new int[] { 11 });
					}
					if (count == 2) {
						celery1.animate(new long[] { 10 }, new int[] { 2 });
					}
					if (count == 3) {
						celery1.animate(new long[] { 10 }, new int[] { 3 });
					}
					if (count == 4) {
						celery1.animate(new long[] { 10 }, new int[] { 4 });
					}
					// The touch area is removed so taps during the one-second wait cannot raise
					// count. The timer then raises the knife, slides the celery out to x 500,
					// brings the garlic in after 1 s and registers the knife again.
					if (count == 5) {
						celery1.animate(new long[] { 10 }, new int[] { 5 });
						unregisterTouchArea(knife);
						registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								// Unregistering inside the callback makes the timer fire only
								// once.
								unregisterUpdateHandler(pTimerHandler);

								knife.setPosition(200, 80);
								knife.animate(new long[] { 10 }, new int[] { 10 });
								celery1.registerEntityModifier(new MoveXModifier(0.4f, 80, 500));
								garlic1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1), new MoveXModifier(0.4f,
										-300, 80)));
								registerTouchArea(knife);
							}
						}));
					}
					// Each ingredient after the celery starts the same way: one tap lowers the
					// knife to 230,310 with frame 11.
					if (count == 6) {
						knife.setPosition(230, 310);
						knife.animate(new long[] { 10 }, new int[] { 11 });
					}
					if (count == 7) {
						garlic1.animate(new long[] { 10 }, new int[] { 7 });
					}
					if (count == 8) {
						garlic1.animate(new long[] { 10 }, new int[] { 8 });
					}
					if (count == 9) {
						garlic1.animate(new long[] { 10 }, new int[] { 9 });
						unregisterTouchArea(knife);
						registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								unregisterUpdateHandler(pTimerHandler);

								knife.setPosition(200, 80);
								knife.animate(new long[] { 10 }, new int[] { 10 });
								garlic1.registerEntityModifier(new MoveXModifier(0.4f, 80, 500));
								mushroom1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1), new MoveXModifier(0.4f,
										-300, 80)));
								registerTouchArea(knife);
							}
						}));

					}
					if (count == 10) {
						knife.setPosition(230, 310);
						knife.animate(new long[] { 10 }, new int[] { 11 });
					}
					if (count == 11) {
						mushroom1.animate(new long[] { 10 }, new int[] { 13 });
					}
					if (count == 12) {
						mushroom1.animate(new long[] { 10 }, new int[] { 14 });
					}
					if (count == 13) {
						mushroom1.animate(new long[] { 10 }, new int[] { 15 });
						unregisterTouchArea(knife);
						registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								unregisterUpdateHandler(pTimerHandler);

								knife.setPosition(200, 80);
								knife.animate(new long[] { 10 }, new int[] { 10 });
								mushroom1.registerEntityModifier(new MoveXModifier(0.4f, 80, 500));
								onion1.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1), new MoveXModifier(0.4f,
										-300, 80)));
								registerTouchArea(knife);
							}
						}));
					}
					if (count == 14) {
						knife.setPosition(230, 310);
						knife.animate(new long[] { 10 }, new int[] { 11 });
					}
					if (count == 15) {
						onion1.animate(new long[] { 10 }, new int[] { 19 });
					}
					if (count == 16) {
						onion1.animate(new long[] { 10 }, new int[] { 20 });
					}
					// The onion timer does not register the knife again, so count stops at 17. It
					// also shows the arrow.
					if (count == 17) {
						onion1.animate(new long[] { 10 }, new int[] { 21 });
						unregisterTouchArea(knife);
						registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								unregisterUpdateHandler(pTimerHandler);
								knife.setPosition(200, 80);
								knife.animate(new long[] { 10 }, new int[] { 10 });
								onion1.registerEntityModifier(new MoveXModifier(0.4f, 80, 500));
								next_arrow.setScale(1);
							}
						}));
					}

				}

				return true;
			}
		};
		attachChild(knife);
		registerTouchArea(knife);
		knife.animate(new long[] { 10 }, new int[] { 10 });
	}

	/**
	 * Shows the overlay, then spins the dialog through 720 degrees while scaling it from 0 to 1
	 * over 0.4 s.
	 */
	public void appearDialog() {
		transImg.setScale(1);
		// Clears any unfinished closing animation so it cannot fight the opening one.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0, 720)));

		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}

	private void dialog() {

		// A full-screen overlay whose handler returns true, so it swallows any touch that reaches
		// it.
		transImg = new AnimatedSprite(0, 0, 480, 800, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				return true;
			}
		};
		// Attached to the HUD, so it draws over the scene.
		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0);

		dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion, ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		// The button coordinates are relative to the dialog, because the buttons are its children.
		yesButton = new AnimatedSprite(55, 155, 174, 81, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// Ends the whole process.
					System.exit(0);
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = new AnimatedSprite(235, 155, 174, 81, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {

					// Plays the opening animation in reverse: scale goes 1 to 0 and rotation goes
					// 720 to 0 over 0.4 s.
					dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 1, 0), new RotationModifier(0.4f, 720,
							0)));

					transImg.setScale(0);

				}
				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}
}
