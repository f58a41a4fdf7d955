/*
 * Builds the sauce step, where the player drags a spoon up to a bowl to fill it and down to a
 * plate to pour, and then taps an arrow that opens the decorating scene. createKatchUpSauceScene
 * loads the regions, stores itself in the static instance and builds the background, the bowl
 * group, the cover, the arrow and a hidden quit dialog. The count field has two states and gates
 * the fill and pour checks. A one-second timer after the pour hides the spoon and reveals the
 * arrow.
 */
package com.ElraRel.PastaMaker.Scene;

import com.ElraRel.PastaMaker.Manager.ResourceManager;
import com.ElraRel.PastaMaker.Manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class KatchUpSauceScene extends Scene {

	TiledTextureRegion KatchUpSauceSceneRegion, dialogueRegion;

	AnimatedSprite bg, bowl, bowlCover, spoon, plate, sauceInPlate, plateWithSauce;
	AnimatedSprite dialog, transImg, yesButton, noButton;
	AnimatedSprite next_arrow;
	/**
	 * Holds the scene created last. getInstance returns null until
	 * createKatchUpSauceScene has run.
	 */
	public static KatchUpSauceScene instance;
	/**
	 * 0 means the spoon is empty, and 1 means it has been filled at the bowl.
	 */
	int count = 0;

	public void createKatchUpSauceScene() {

		ResourceManager.getInstance().activity.admobInterstitial();
		setOnAreaTouchTraversalFrontToBack();

		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);
		KatchUpSauceSceneRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_KatchUpSauce/", "KatchUp_Sauce_tp.xml",
				new int[1], 9);
		// Set before any sprite is built, so getInstance returns this scene from then on.
		instance = this;
		Bg();
		Bowl();
		BowlCover();
		nextBtn();

		dialog();
	}

	public static KatchUpSauceScene getInstance() {
		return instance;
	}

	private void Bg() {
		bg = new AnimatedSprite(0, 0, 480, 800, KatchUpSauceSceneRegion, ResMgr().vbom);
		attachChild(bg);
		bg.animate(new long[] { 100 }, new int[] { 0 });
	}

	private void nextBtn() {
		next_arrow = new AnimatedSprite(349, 350, 78, 78, KatchUpSauceSceneRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					// The arrow stays in place after the tap.
					SceneManager.getInstance().createDecorating();
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
						SoundClass.getInstance().next.seekTo(0);
						SoundClass.getInstance().next.play();
					}
				}
				return true;
			}
		};
		attachChild(next_arrow);
		registerTouchArea(next_arrow);
		next_arrow.animate(new long[] { 100 }, new int[] { 3 });
		// Hidden until the timer that runs after the pour.
		next_arrow.setScale(0);
	}

	private void Bowl() {
		bowl = new AnimatedSprite(100, 120, 296, 170, KatchUpSauceSceneRegion, ResMgr().vbom);
		attachChild(bowl);
		bowl.animate(new long[] { 100 }, new int[] { 1 });

		plateWithSauce = new AnimatedSprite(100, 110, 296, 170, KatchUpSauceSceneRegion, ResMgr().vbom);
		attachChild(plateWithSauce);
		plateWithSauce.animate(new long[] { 100 }, new int[] { 6 });

		plate = new AnimatedSprite(20, 500, 443, 181, KatchUpSauceSceneRegion, ResMgr().vbom);
		attachChild(plate);
		plate.animate(new long[] { 100 }, new int[] { 4 });

		// Dragging the spoon up to the bowl fills it; dragging it back down pours the sauce onto the plate
		spoon = new AnimatedSprite(120, 400, 308, 175, KatchUpSauceSceneRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionMove()) {
					// Centers the spoon under the finger. For example, a finger at (300,200) with
					// the spoon's 308x175 size gives a top-left corner of (146,112.5).
					setPosition(e.getX() - getWidth() / 2, e.getY() - getHeight() / 2);

					// The spoon fills only the first time its top edge rises above y 100, and only
					// while count is 0.
					if (getY() < 100 && count == 0) {
						spoon.animate(new long[] { 100 }, new int[] { 8 });
						count = 1;
					}
					// After filling, moving the top edge below y 410 pours: the sauce grows from
					// scale 0 to 1 over 1 s and drags stop. After 1 s the arrow appears and the
					// spoon is hidden.
					if (getY() > 410 && count == 1) {
						spoon.animate(new long[] { 100 }, new int[] { 7 });
						sauceInPlate.registerEntityModifier(new ScaleModifier(1, 0, 1));
						unregisterTouchArea(spoon);
						registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								unregisterUpdateHandler(pTimerHandler);
								next_arrow.setScale(1);
								spoon.setVisible(false);
							}
						}));
					}
				}
				return true;
			}
		};
		attachChild(spoon);
		registerTouchArea(spoon);
		spoon.animate(new long[] { 100 }, new int[] { 7 });

		// Attached after the spoon so it draws over it. It stays at scale 0 until the pour.
		sauceInPlate = new AnimatedSprite(80, 510, 190, 118, KatchUpSauceSceneRegion, ResMgr().vbom);
		attachChild(sauceInPlate);
		sauceInPlate.setScale(0);
		sauceInPlate.animate(new long[] { 100 }, new int[] { 5 });
	}

	private void BowlCover() {
		// Attached last, so it draws over the bowl, the plate and the spoon. It is not a touch
		// area, so it never blocks spoon drags.
		bowlCover = new AnimatedSprite(100, 120, 296, 170, KatchUpSauceSceneRegion, ResMgr().vbom);
		attachChild(bowlCover);
		bowlCover.animate(new long[] { 100 }, new int[] { 2 });
	}


	public void appearDialog() {
		transImg.setScale(1);
		// Stops any unfinished closing animation before the 0.4 s spin-in starts.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0, 720)));

		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}

	private void dialog() {

		transImg = new AnimatedSprite(0, 0, 480, 800, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				return true;
			}
		};
		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0);

		dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion, ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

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

					dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 1, 0), new RotationModifier(0.4f, 720,
							0)));

					// The overlay is hidden at once by setting its scale to 0.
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
