/*
 * Plays the game through Game and GamePlay and judges each cooking step by the scene's public
 * sprites and counters: tile indices, scales, visibility, alpha and counts. Every test first sets
 * the game field with playTo or GamePlay.start, because tap, drag, scene and vibrated all read it.
 * playTo finishes the earlier steps with GamePlay's step helpers. The step under test is played
 * with taps and drags at screen points, and advance waits out its timed pauses. Sound is judged by
 * pausing the shared next track and then seeing whether an arrow tap set it playing again.
 */
package com.ElraRel.PastaMaker.Scene;

import static com.ElraRel.PastaMaker.GamePlay.advance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.ElraRel.PastaMaker.Game;
import com.ElraRel.PastaMaker.GamePlay;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The four cooking steps and the back key's dialog in a step, played from the start through Game. */
@RunWith(RobolectricTestRunner.class)
public class StepsTest {
	/** Finger points that put the 244x363 mixing spoon over stirring marker 0, 1, 2 or 3; the one for 1 keeps it off 0. */
	private static final float[][] MARKER = { { 200, 395 }, { 300, 395 }, { 400, 395 }, { 200, 460 } };
	private Game game;

	@Test
	public void cuttingTakes17KnifeTapsThenTheArrowLeadsToMixing() {
		CuttingScene c = (CuttingScene) playTo(0);
		advance(1.5);
		assertEquals(80, c.celery1.getX(), 0.5);
		// The taps add up to 1 + 4 + 4 + 4 + 4 = 17. Each group of four after the first tap
		// finishes one ingredient, and cut waits out the pause that follows it.
		cut(1);
		assertEquals(11, c.knife.getCurrentTileIndex());
		cut(4);
		assertEquals(5, c.celery1.getCurrentTileIndex());
		cut(4);
		assertEquals(9, c.garlic1.getCurrentTileIndex());
		cut(4);
		assertEquals(15, c.mushroom1.getCurrentTileIndex());
		// An arrow tap while one ingredient is still uncut is ignored, so the scene stays the
		// same.
		arrow();
		assertSame(c, scene());
		cut(4);
		assertEquals(21, c.onion1.getCurrentTileIndex());
		assertEquals(17, c.count);
		assertEquals(1, c.next_arrow.getScaleX(), 0);
		assertTrue(arrowPlaysNext());
		assertTrue(scene() instanceof MixingScene);
	}

	@Test
	public void knifeIsIgnoredDuringThePauseAfterAnIngredient() {
		CuttingScene c = (CuttingScene) playTo(0);
		// Six quick taps count only five. The fifth finishes the first ingredient and the sixth
		// falls in the pause that follows, so the knife stays down on tile 11.
		for (int i = 0; i < 6; i++) {
			tap(238, 340);
		}
		assertEquals(5, c.count);
		assertEquals(11, c.knife.getCurrentTileIndex());
		// Once 1.1 s has passed, the knife is back up on tile 10 and the next tap counts.
		advance(1.1);
		assertEquals(10, c.knife.getCurrentTileIndex());
		tap(238, 340);
		assertEquals(6, c.count);
		assertEquals(11, c.knife.getCurrentTileIndex());
	}

	@Test
	public void backKeyInAStepOpensItsDialogAndNoGoesOnWhereItWas() {
		CuttingScene c = (CuttingScene) playTo(0);
		cut(2);
		GamePlay.back(game);
		advance(0.5);
		assertEquals(1, c.transImg.getScaleX(), 0);
		assertEquals(1, c.dialog.getScaleX(), 0);
		// A knife tap while the dialog is open is not counted.
		tap(238, 340);
		assertEquals(2, c.count);
		tap(330, 495); // NO; YES would end the JVM
		assertEquals(0, c.transImg.getScaleX(), 0);
		tap(238, 340);
		assertEquals(3, c.count);
		assertEquals(3, c.celery1.getCurrentTileIndex());
	}

	@Test
	public void mixingPoursStirsDropsAndMixesThenTheArrowLeadsToCooking() {
		MixingScene m = (MixingScene) playTo(1);
		// Before anything is poured, the arrow tap does nothing and nextCount stays at 0.
		arrow();
		assertEquals(0, m.nextCount);
		drag(m.tomatosauceBottle, 244, 420);
		assertFalse(m.tomatosauceBottle.isVisible());
		assertTrue(m.tomatosauce0.isVisible());
		assertTrue(m.spoon.isVisible());
		// Each marker counted in order moves the sauce one tile on from 15, so four markers end on
		// 19 and the spoon hides.
		stir(m, 0, 1, 2, 3);
		assertEquals(19, m.tomatosauce0.getCurrentTileIndex());
		assertFalse(m.spoon.isVisible());
		assertEquals(1, m.next_arrow.getScaleX(), 0);
		// This arrow tap only ends the sauce part. The scene stays MixingScene until the arrow tap
		// after the drops.
		assertTrue(arrowPlaysNext());
		advance(0.4);
		assertEquals(0, m.next_arrow.getScaleX(), 0);
		arrow();
		assertEquals(1, m.nextCount);
		// The four drops end in a 5000 ms vibration and show the mixture, while the arrow stays
		// hidden.
		drop(m);
		assertEquals(9, m.noodlesPacket.getCurrentTileIndex());
		assertEquals(13, m.saltBottle.getCurrentTileIndex());
		assertEquals(21, m.waterJug.getCurrentTileIndex());
		assertEquals(5000, vibrated());
		assertTrue(m.mixture.isVisible());
		assertEquals(0, m.next_arrow.getScaleX(), 0);
		advance(4.1);
		assertEquals(7, m.mixture.getCurrentTileIndex());
		assertEquals(0, m.noodlesPacket.getAlpha(), 0);
		assertFalse(m.mixerMachine.isVisible());
		assertTrue(arrowPlaysNext());
		assertTrue(scene() instanceof CookingScene);
	}

	@Test
	public void mixingCountsNothingOutOfOrder() {
		MixingScene m = (MixingScene) playTo(1);
		drag(m.tomatosauceBottle, 244, 420);
		stir(m, 1);
		assertEquals(15, m.tomatosauce0.getCurrentTileIndex());
		assertEquals(0, m.count);
		// marker 1 reached before marker 0 has counted (2 s) counts nothing
		drag(m.spoon, MARKER[0][0], MARKER[0][1]);
		drag(m.spoon, MARKER[1][0], MARKER[1][1]);
		advance(2.1);
		assertEquals(16, m.tomatosauce0.getCurrentTileIndex());
		assertEquals(1, m.count);
		stir(m, 1, 2, 3);
		arrow();
		advance(0.4);
		// only the noodles can be dragged at first: salt, water and mixer stay put
		drag(m.saltBottle, 260, 220);
		drag(m.waterJug, 300, 200);
		drag(m.mixerMachine, 421, 280);
		assertEquals(12, m.saltBottle.getCurrentTileIndex());
		assertFalse(m.saltBottle.collidesWith(m.bowl));
		assertEquals(22, m.waterJug.getCurrentTileIndex());
		assertFalse(m.waterJug.collidesWith(m.bowl));
		assertFalse(m.mixture.isVisible());
		// Nothing vibrates while the mixer has not reached the bowl.
		assertEquals(0, vibrated());
		drag(m.noodlesPacket, 130, 220);
		drag(m.saltBottle, 260, 220);
		assertEquals(13, m.saltBottle.getCurrentTileIndex());
	}

	@Test
	public void cookingServesTheNoodlesThenTheArrowLeadsToSauce() {
		CookingScene k = (CookingScene) playTo(2);
		// An arrow tap before the noodles are served leaves the scene in place.
		arrow();
		assertSame(k, scene());
		// Two drags finish the step, down to 284, 420 and then up to 274, 190. The arrow is still
		// hidden after the second drag and shows 1.1 s later.
		drag(k.spoon, 284, 420);
		assertEquals(160, k.spoon.getX(), 0);
		assertEquals(290, k.spoon.getY(), 0);
		assertEquals(10, k.noodleInBowl.getCurrentTileIndex());
		drag(k.spoon, 274, 190);
		assertEquals(8, k.spoon.getCurrentTileIndex());
		assertEquals(5, k.noodleInBowl.getCurrentTileIndex());
		assertEquals(0, k.next_arrow.getScaleX(), 0);
		advance(1.1);
		assertFalse(k.spoon.isVisible());
		assertEquals(1, k.next_arrow.getScaleX(), 0);
		assertTrue(arrowPlaysNext());
		assertTrue(scene() instanceof KatchUpSauceScene);
	}

	@Test
	public void sauceFillsThenPoursThenTheArrowLeadsToDecorating() {
		KatchUpSauceScene s = (KatchUpSauceScene) playTo(3);
		arrow();
		assertSame(s, scene());
		drag(s.spoon, 274, 520); // pouring before filling does nothing
		assertEquals(7, s.spoon.getCurrentTileIndex());
		assertEquals(0, s.sauceInPlate.getScaleX(), 0);
		// Filling comes first: the drag up puts the spoon on tile 8, and the next drag down pours
		// it and returns it to tile 7.
		drag(s.spoon, 274, 180);
		assertEquals(8, s.spoon.getCurrentTileIndex());
		drag(s.spoon, 274, 520);
		assertEquals(7, s.spoon.getCurrentTileIndex());
		assertEquals(0, s.next_arrow.getScaleX(), 0);
		advance(1.1);
		assertEquals(1, s.sauceInPlate.getScaleX(), 0);
		assertFalse(s.spoon.isVisible());
		assertEquals(1, s.next_arrow.getScaleX(), 0);
		assertTrue(arrowPlaysNext());
		assertTrue(scene() instanceof DecoratingScene);
	}

	@Test
	public void noNextSoundInAnyStepWhenSoundInfoIs1() {
		// Written to the game's shared preferences before playTo starts the game. With soundInfo
		// 1, none of the steps' arrow taps leaves next playing.
		RuntimeEnvironment.getApplication().getSharedPreferences("PastaMaker", Context.MODE_PRIVATE).edit().putInt("soundInfo", 1).commit();
		assertTrue(playTo(4) instanceof DecoratingScene);
		assertFalse(SoundClass.getInstance().next.isPlaying());
	}

	@Test
	public void sauceArrowPlaysNextOnceTheMenuTurnsSoundBackOn() {
		game = GamePlay.start();
		advance(4.1);
		for (int i = 0; i < 2; i++) {
			tap(79, 219); // the sound setting, then its button: pause, then play
			tap(240, 430);
		}
		tap(315, 655);
		advance(0.6);
		GamePlay.cut(game);
		GamePlay.mix(game);
		GamePlay.cook(game);
		// Pausing next just before the last step leaves only pourSauce's arrow tap able to set it
		// playing.
		SoundClass.getInstance().next.pause();
		GamePlay.pourSauce(game);
		assertTrue(SoundClass.getInstance().next.isPlaying());
	}

	/** Starts the game, taps Play, and finishes the first `steps` steps by their arrows (0 stays in cutting). */
	private Scene playTo(int steps) {
		game = GamePlay.playToCutting();
		if (steps > 0) {
			GamePlay.cut(game);
		}
		if (steps > 1) {
			GamePlay.mix(game);
		}
		if (steps > 2) {
			GamePlay.cook(game);
		}
		if (steps > 3) {
			GamePlay.pourSauce(game);
		}
		return scene();
	}

	/** Taps the knife where it stands both up and down, waiting out the pause after each ingredient. */
	private void cut(int taps) {
		CuttingScene c = (CuttingScene) scene();
		for (int i = 0; i < taps; i++) {
			tap(238, 340);
			// Ingredients end at counts 5, 9, 13 and 17, each of the form 4k + 1 above 1. For
			// example, count 9 gives 9 % 4 = 1, so the 1.1 s pause is waited out before the next
			// tap.
			if (c.count > 1 && c.count % 4 == 1) {
				advance(1.1);
			}
		}
	}

	/** Drags the spoon over the given markers, waiting 2.1 s after each. */
	private void stir(MixingScene m, int... markers) {
		for (int i : markers) {
			drag(m.spoon, MARKER[i][0], MARKER[i][1]);
			// 2.1 s lets each marker count before the next is reached. A marker reached sooner
			// counts nothing.
			advance(2.1);
		}
	}

	/** Drops noodles, salt, water and mixer on the bowl, by paths that miss the items still waiting. */
	private void drop(MixingScene m) {
		drag(m.noodlesPacket, 130, 220);
		drag(m.saltBottle, 260, 220);
		drag(m.waterJug, 300, 200);
		drag(m.mixerMachine, 421, 280);
	}

	/** Taps where every step's next arrow stands. */
	private void arrow() {
		tap(388, 389);
	}

	/** Taps the arrow with the `next` sound stopped, and tells whether the tap played it. */
	private boolean arrowPlaysNext() {
		SoundClass.getInstance().next.pause();
		arrow();
		return SoundClass.getInstance().next.isPlaying();
	}

	/** Drags a sprite by its centre to (x, y) in moves of at most 20 px, so each move lands on it. */
	private void drag(AnimatedSprite s, float x, float y) {
		float x0 = s.getX() + s.getWidth() / 2, y0 = s.getY() + s.getHeight() / 2;
		// No move exceeds 20 px on either axis. For example, from centre 144, 420 to 244, 420 the
		// larger gap is 100, which gives 5 moves; a zero distance still gives 1 move.
		int n = Math.max(1, (int) Math.ceil(Math.max(Math.abs(x - x0), Math.abs(y - y0)) / 20));
		// n moves need n + 1 points, kept flat as x, y pairs running from the centre to exactly
		// (x, y).
		float[] xy = new float[2 * n + 2];
		for (int i = 0; i <= n; i++) {
			xy[2 * i] = x0 + (x - x0) * i / n;
			xy[2 * i + 1] = y0 + (y - y0) * i / n;
		}
		GamePlay.drag(game, xy);
	}

	private void tap(float x, float y) {
		GamePlay.tap(game, x, y);
	}

	private Scene scene() {
		return GamePlay.scene(game);
	}

	private long vibrated() {
		// Robolectric's shadow keeps the length of the last vibrate call, and the tests read 0
		// where nothing vibrated.
		return shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}
}
