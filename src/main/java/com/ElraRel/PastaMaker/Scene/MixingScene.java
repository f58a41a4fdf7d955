/*
 * Runs the pasta mixing step as a sequence of drag puzzles. Dragging the sauce bottle down reveals
 * the sauce and a spoon. Rubbing the spoon over four hidden markers on the bowl, in order,
 * advances `count` from 0 to 3 and then shows the next arrow. The first tap on the arrow slides in
 * the noodles, salt, water and mixer, and each of these unlocks the next once it is dropped on the
 * bowl. The mixer brings the arrow back, and the second tap hands over to the cooking scene.
 * `createMixingScene` must run first, because it loads the texture regions that every sprite
 * builder uses.
 */
package com.ElraRel.PastaMaker.Scene;

import android.content.Context;
import android.os.Vibrator;

import com.ElraRel.PastaMaker.Manager.ResourceManager;
import com.ElraRel.PastaMaker.Manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class MixingScene extends Scene {
	TiledTextureRegion MixingSceneRegion;

	public static MixingScene instance;

	/**
	 * `count` is the stirring stage, 0 to 3, and is read only by the spoon handler. `nextCount`
	 * counts taps on the next arrow: tap 1 slides in the ingredients, tap 2 leaves the scene, and
	 * later taps do nothing.
	 */
	public int count = 0, nextCount = 0;
	AnimatedSprite bg, oven, tomatosauceBottle, next_arrow,
			vegetables, spoon, waterJug, saltBottle, noodlesPacket,
			mixture, dialog, bowl, mixerMachine, tomatosauce0,
			yesButton, noButton;
	TiledTextureRegion dialogueRegion;
	AnimatedSprite transImg;
	/**
	 * Six invisible 20x20 markers attached to the bowl, which the spoon must touch in index order.
	 */
	AnimatedSprite[] transparentImgs;

	public void createMixingScene() {
		ResourceManager.getInstance().activity.admobInterstitial();
		// Front-to-back traversal offers a touch to the most recently registered area first. The
		// sprites' handlers return true, so an area drawn on top takes the touch before anything
		// beneath it.
		setOnAreaTouchTraversalFrontToBack();
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion(
				"gfx/dialogue/", "dialog.xml", new int[] { 0 }, 5);
		MixingSceneRegion = ResourceManager.getInstance().getAnimatedRegion(
				"gfx/scene_MixingScene/", "MixingScene_tp.xml",
				new int[] { 0 }, 23);
		// Static handle returned by getInstance; it holds the last scene built.
		instance = this;
		// The builders run in a fixed order because later steps need earlier ones. `ovenSprites`
		// creates `bowl` before `tomatosauceBottle` attaches markers to it. The attach order also
		// sets the drawing order, so the background comes first and the dialog goes last onto the
		// HUD.
		Bg();
		ovenSprites();
		tomatosauceBottle();
		otherSprites();
		nextBtn();
		dialog();
	}

	public static MixingScene getInstance() {
		return instance;
	}

	private void Bg() {
		bg = new AnimatedSprite(0, 0, 480, 800, MixingSceneRegion,
				ResMgr().vbom);
		attachChild(bg);
		bg.animate(new long[] { 100 }, new int[] { 0 });
	}

	/**
	 * The arrow starts at scale 0 and is raised to scale 1 twice: once after the last stirring
	 * step and once after the mixer finishes.
	 */
	private void nextBtn() {
		next_arrow = new AnimatedSprite(349, 350, 78, 78, MixingSceneRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					nextCount++;
					// On the first tap the arrow hides again, and the four ingredient sprites
					// bounce in from x = -300 over 0.3 s. The water jug and the mixer both land at
					// x = 350.
					if (nextCount == 1) {
						next_arrow.setScale(0);
						noodlesPacket.registerEntityModifier(new MoveXModifier(
								0.3f, -300, 80, EaseBounceOut.getInstance()));
						saltBottle.registerEntityModifier(new MoveXModifier(
								0.3f, -300, 210, EaseBounceOut.getInstance()));
						waterJug.registerEntityModifier(new MoveXModifier(
								0.3f, -300, 350, EaseBounceOut.getInstance()));
						mixerMachine.registerEntityModifier(new MoveXModifier(
								0.3f, -300, 350, EaseBounceOut.getInstance()));

						// Sound plays unless the stored `soundInfo` equals 1. A missing key reads
						// as 0, so sound is on by default. `seekTo(0)` restarts the clip if it was
						// played before.
						if (ResourceManager.getInstance().activity
								.getSharedPreferences().getInt("soundInfo", 0) != 1) {
							SoundClass.getInstance().next.seekTo(0);
							SoundClass.getInstance().next.play();
						}
					}
					if (nextCount == 2) {
						// The second tap only becomes possible after the mixer's timer shows the
						// arrow again.
						SceneManager.getInstance().createCookingScene();

						if (ResourceManager.getInstance().activity
								.getSharedPreferences().getInt("soundInfo", 0) != 1) {
							SoundClass.getInstance().next.seekTo(0);
							SoundClass.getInstance().next.play();
						}
					}
				}
				return true;
			}
		};
		attachChild(next_arrow);
		registerTouchArea(next_arrow);
		next_arrow.animate(new long[] { 100 }, new int[] { 8 });
		next_arrow.setScale(0);
	}

	/**
	 * The oven, bowl and vegetables are static frames with no touch handling. `bowl` is the drop
	 * target that the later drag handlers test for collision.
	 */
	private void ovenSprites() {
		oven = new AnimatedSprite(50, 270, 379, 290, MixingSceneRegion,
				ResMgr().vbom);
		attachChild(oven);
		oven.animate(new long[] { 100 }, new int[] { 11 });

		bowl = new AnimatedSprite(10, 220, 463, 387, MixingSceneRegion,
				ResMgr().vbom);
		attachChild(bowl);
		bowl.animate(new long[] { 100 }, new int[] { 1 });

		vegetables = new AnimatedSprite(100, 290, 250, 227, MixingSceneRegion,
				ResMgr().vbom);
		attachChild(vegetables);
		vegetables.animate(new long[] { 100 }, new int[] { 20 });
	}

	private void tomatosauceBottle() {
		tomatosauceBottle = new AnimatedSprite(200, 40, 89, 170,
				MixingSceneRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {
					// Each drag centres the sprite on the finger. For the 89x170 bottle, a finger
					// at (240, 400) puts its corner at (195.5, 315).
					setPosition(e.getX() - getWidth() / 2, e.getY()
							- getHeight() / 2);
					// The bottle counts as poured once its top edge passes y = 300, which means
					// the finger is below about y = 385. It then stops taking touches, and the
					// sauce layer and spoon appear.
					if (getY() > 300) {
						unregisterTouchArea(tomatosauceBottle);
						setVisible(false);
						tomatosauce0.setVisible(true);
						spoon.setVisible(true);
						registerTouchArea(spoon);
					}
				}
				return true;
			}
		};
		attachChild(tomatosauceBottle);
		registerTouchArea(tomatosauceBottle);
		tomatosauceBottle.animate(new long[] { 100 }, new int[] { 2 });

		tomatosauce0 = new AnimatedSprite(70, 230, 350, 370,
				MixingSceneRegion, ResMgr().vbom);
		attachChild(tomatosauce0);
		tomatosauce0.setVisible(false);
		tomatosauce0.animate(new long[] { 100 }, new int[] { 15 });

		spoon = new AnimatedSprite(200, 90, 244, 363, MixingSceneRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {
					setPosition(e.getX() - getWidth() / 2, e.getY()
							- getHeight() / 2);
					// Stir through the invisible markers in order; each step advances after a delay
					if (collidesWith(transparentImgs[0]) && count == 0) {
						tomatosauce0.animate(new long[] { 100 },
								new int[] { 16 });
						// `count` advances only after 2 s, so the spoon cannot go on to the next
						// marker at once. The callback unregisters its own handler so it leaves
						// the scene's handler list.
						registerUpdateHandler(new TimerHandler(2f,
								new ITimerCallback() {

									@Override
									public void onTimePassed(
											TimerHandler pTimerHandler) {
										unregisterUpdateHandler(pTimerHandler);
										count = 1;
									}
								}));
					}

					if (collidesWith(transparentImgs[1]) && count == 1) {
						tomatosauce0.animate(new long[] { 100 },
								new int[] { 17 });
						registerUpdateHandler(new TimerHandler(2f,
								new ITimerCallback() {

									@Override
									public void onTimePassed(
											TimerHandler pTimerHandler) {
										unregisterUpdateHandler(pTimerHandler);
										count = 2;
									}
								}));
					}

					if (collidesWith(transparentImgs[2]) && count == 2) {
						tomatosauce0.animate(new long[] { 100 },
								new int[] { 18 });
						registerUpdateHandler(new TimerHandler(2f,
								new ITimerCallback() {

									@Override
									public void onTimePassed(
											TimerHandler pTimerHandler) {
										unregisterUpdateHandler(pTimerHandler);
										count = 3;
									}
								}));

					}
					// The last marker ends stirring without a timer. It sets frame 19, hides and
					// disables the spoon, and shows the next arrow.
					if (collidesWith(transparentImgs[3]) && count == 3) {
						tomatosauce0.animate(new long[] { 100 },
								new int[] { 19 });
						spoon.setVisible(false);
						unregisterTouchArea(spoon);
						next_arrow.setScale(1);
					}

				}
				return true;
			}
		};
		attachChild(spoon);
		spoon.setVisible(false);
		spoon.animate(new long[] { 100 }, new int[] { 14 });

		// Coordinates are relative to the bowl, because the markers are its children. That gives a
		// top row at y = 165 and a lower row at y = 230.
		int[] xpos = { 87, 220, 340, 85, 220, 340 };
		int[] ypos = { 165, 165, 165, 230, 230, 230 };
		transparentImgs = new AnimatedSprite[6];
		for (int i = 0; i < transparentImgs.length; i++) {
			transparentImgs[i] = new AnimatedSprite(xpos[i], ypos[i], 20, 20,
					MixingSceneRegion, ResMgr().vbom);
			bowl.attachChild(transparentImgs[i]);
			transparentImgs[i].animate(new long[] { 100 }, new int[] { 15 });
			transparentImgs[i].setVisible(false);

		}
	}

	/**
	 * Noodles, salt, water and mixer form a chain. Dropping one on the bowl disables its own touch
	 * area, swaps it to a bigger "in the bowl" frame, and starts the pulse on the next item while
	 * registering its touch area.
	 */
	private void otherSprites() {
		noodlesPacket = new AnimatedSprite(-300, 65, 101, 110,
				MixingSceneRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {
					setPosition(e.getX() - getWidth() / 2, e.getY()
							- getHeight() / 2);
					// Clearing modifiers stops both the slide-in and the pulsing loop, so neither
					// fights the finger for the position.
					clearEntityModifiers();
					if (collidesWith(bowl)) {
						unregisterTouchArea(noodlesPacket);
						noodlesPacket.animate(new long[] { 100 },
								new int[] { 9 });
						noodlesPacket.setSize(400, 400);
						noodlesPacket.setPosition(40, 215);
						saltBottle.registerEntityModifier(new LoopEntityModifier(
								new SequenceEntityModifier(new ScaleModifier(
										0.5f, 1, 0.9f), new ScaleModifier(0.5f,
										0.9f, 1))));
						registerTouchArea(saltBottle);
					}
				}
				return true;
			}
		};
		attachChild(noodlesPacket);
		// Only the noodles are touchable at the start. The salt, water and mixer get their touch
		// areas only when the item before them lands in the bowl.
		registerTouchArea(noodlesPacket);
		// The pulse shrinks the sprite to 90% and back, 0.5 s each way, until the first drag
		// clears it.
		noodlesPacket.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f),
						new ScaleModifier(0.5f, 0.9f, 1))));
		noodlesPacket.animate(new long[] { 100 }, new int[] { 10 });

		saltBottle = new AnimatedSprite(-300, 65, 101, 110, MixingSceneRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {
					setPosition(e.getX() - getWidth() / 2, e.getY()
							- getHeight() / 2);
					clearEntityModifiers();
					if (collidesWith(bowl)) {
						unregisterTouchArea(saltBottle);
						saltBottle.animate(new long[] { 100 },
								new int[] { 13 });
						saltBottle.setSize(339, 415);
						saltBottle.setPosition(70, 175);

						waterJug.registerEntityModifier(new LoopEntityModifier(
								new SequenceEntityModifier(new ScaleModifier(
										0.5f, 1, 0.9f), new ScaleModifier(0.5f,
										0.9f, 1))));
						registerTouchArea(waterJug);
					}
				}
				return true;
			}
		};
		attachChild(saltBottle);
		saltBottle.animate(new long[] { 100 }, new int[] { 12 });

		waterJug = new AnimatedSprite(-300, 65, 101, 110, MixingSceneRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {
					setPosition(e.getX() - getWidth() / 2, e.getY()
							- getHeight() / 2);
					clearEntityModifiers();
					if (collidesWith(bowl)) {
						unregisterTouchArea(waterJug);
						waterJug.animate(new long[] { 100 }, new int[] { 21 });
						waterJug.setSize(300, 365);
						waterJug.setPosition(110, 195);
						mixerMachine
								.registerEntityModifier(new LoopEntityModifier(
										new SequenceEntityModifier(
												new ScaleModifier(0.5f, 1, 0.9f),
												new ScaleModifier(0.5f, 0.9f, 1))));
						registerTouchArea(mixerMachine);
					}
				}
				return true;
			}
		};
		attachChild(waterJug);
		waterJug.animate(new long[] { 100 }, new int[] { 22 });

		// Attached before the mixer, so the mixture is drawn beneath it. It stays hidden until the
		// mixer reaches the bowl.
		mixture = new AnimatedSprite(10, 215, 463, 387, MixingSceneRegion,
				ResMgr().vbom);
		attachChild(mixture);
		mixture.setVisible(false);

		mixerMachine = new AnimatedSprite(-300, 195, 142, 128,
				MixingSceneRegion, ResMgr().vbom) {
			@Override

			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {
					setPosition(e.getX() - getWidth() / 2, e.getY()
							- getHeight() / 2);
					clearEntityModifiers();
					if (collidesWith(bowl)) {
						Vibrator mVibrator = (Vibrator) ResourceManager.getInstance().activity
								.getSystemService(Context.VIBRATOR_SERVICE);
						// Android's `Vibrator.vibrate(long)` takes milliseconds, so this buzzes
						// for 5 seconds while mixing.
						mVibrator.vibrate(5000);

						unregisterTouchArea(mixerMachine);
						mixerMachine.setPosition(30, 270);
						// Once dropped, the mixer shuttles between x = 90 and x = 210, 0.3 s each
						// way, until the timer hides it.
						mixerMachine
								.registerEntityModifier(new LoopEntityModifier(
										new SequenceEntityModifier(
												new MoveXModifier(0.3f, 90, 210),
												new MoveXModifier(0.3f, 210, 90))));

						mixture.setVisible(true);
						// Four frames at 1000 ms each, not looping, play for 4 s. This matches the
						// 4 s timer below.
						mixture.animate(
								new long[] { 1000, 1000, 1000, 1000 },
								new int[] { 4, 5, 6, 7 }, false);

						waterJug.setVisible(false);
						tomatosauce0.setVisible(false);
						// The noodles fade from full to zero alpha over 1 s while the mixture
						// animates.
						noodlesPacket
								.registerEntityModifier(new AlphaModifier(1,
										1, 0));
						registerUpdateHandler(new TimerHandler(4f,
								new ITimerCallback() {

									@Override
									public void onTimePassed(
											TimerHandler pTimerHandler) {
										unregisterUpdateHandler(pTimerHandler);
										mixerMachine.setVisible(false);
										next_arrow.setScale(1);
									}
								}));
					}
				}
				return true;
			}
		};
		attachChild(mixerMachine);
		mixerMachine.animate(new long[] { 100 }, new int[] { 3 });
	}

	/**
	 * Shows the quit dialog. It raises the HUD overlay to full size, then scales the dialog from 0
	 * to 1 while spinning it 720 degrees in 0.4 s. The touch areas are registered only here.
	 */
	public void appearDialog() {
		transImg.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0,
						720)));
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}

	private void dialog() {
		transImg = new AnimatedSprite(0, 0, 480, 800, dialogueRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				// The full-screen overlay takes every touch it receives, so touches within it stop
				// there.
				return true;
			}
		};
		// The overlay sits on the activity's HUD rather than the scene, so it draws above the
		// scene's sprites.
		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0);

		dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion,
				ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		yesButton = new AnimatedSprite(55, 155, 174, 81, dialogueRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// Yes ends the whole process at once.
					System.exit(0);
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = new AnimatedSprite(235, 155, 174, 81, dialogueRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// No plays the open animation in reverse, but the overlay drops to scale 0
					// immediately rather than after the 0.4 s animation.
					dialog.registerEntityModifier(new ParallelEntityModifier(
							new ScaleModifier(0.4f, 1, 0), new RotationModifier(
									0.4f, 720, 0)));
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
