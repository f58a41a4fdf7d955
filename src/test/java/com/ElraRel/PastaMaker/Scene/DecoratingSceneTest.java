/*
 * Plays through to the decorating step and checks it from outside. Taps go to camera points: the
 * four category or action buttons sit at the ROW x values with y 65 and are tapped near their
 * centres at ROW+45, y 110, and the next arrow is at 388,389. Item holders slide in and out and
 * taps act after short delays, so every pick and action is followed by a wait. Results are read
 * from the scene's public sprites, from files in external storage, from toasts and started
 * intents, and from the alpha of the eating bitmap's pixels.
 */
package com.ElraRel.PastaMaker.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ElraRel.PastaMaker.Game;
import com.ElraRel.PastaMaker.GamePlay;
import com.ElraRel.PastaMaker.Manager.SceneManager;

import java.io.File;
import java.lang.reflect.Field;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DecoratingSceneTest {
	/**
	 * Left x of each button in the row; 1+45 = 46 and 120+45 = 165 match the tap columns 45, 165,
	 * 285 and 405.
	 */
	private static final float[] ROW = { 1, 120, 240, 360 };

	private static DecoratingScene deco() {
		// After a return to the menu the manager holds a new instance, so this is read again
		// whenever it is needed.
		return SceneManager.getInstance().getDecoratingInstance();
	}

	/** Opens the holder of the category button at column x, then taps the item at (ix, iy). */
	private static void pick(Game game, int x, float ix, float iy) {
		GamePlay.tap(game, x, 110);
		// Both waits of 0.6 s let a holder finish sliding in and then slide out after the pick.
		GamePlay.advance(0.6);
		GamePlay.tap(game, ix, iy);
		GamePlay.advance(0.6);
	}

	/** Waits for the category buttons, picks samosa 1 and taps the next arrow; the four buttons land. */
	private static DecoratingScene toButtons(Game game) {
		// The 2.5 s wait lets the category buttons arrive; 157,345 picks the samosa whose tile the
		// first test shows is 22; the 2 s wait lets the four action buttons land.
		GamePlay.advance(2.5);
		pick(game, 285, 157, 345);
		GamePlay.tap(game, 388, 389);
		GamePlay.advance(2);
		return deco();
	}

	private static void eat(Game game) {
		// 285 is the third column, where eating_btn sits once the action buttons are in.
		GamePlay.tap(game, 285, 110);
		GamePlay.advance(0.6);
	}

	private static void assertAt(Entity e, float x, float y) {
		assertEquals(x, e.getX(), 0.01);
		assertEquals(y, e.getY(), 0.01);
	}

	/** Alpha of the eating picture's pixel under camera point (x, y). */
	private static int alpha(Game game, float x, float y) {
		Bitmap b = ((BitmapDrawable) game.img.getDrawable()).getBitmap();
		// Scales the camera point to the bitmap's size, then takes the top byte of the ARGB pixel
		// unshifted-signed, so an opaque pixel gives 255 and a bitten one gives 0.
		return Bitmap.createBitmap(b).getPixel((int) (x * b.getWidth() / 480), (int) (y * b.getHeight() / 800)) >>> 24;
	}

	private static ITexture texture(TiledTextureRegion region) {
		// Every tile of a region shares one texture, so comparing the first tile's texture by
		// identity shows whether an atlas was reused.
		return region.getTextureRegion(0).getTexture();
	}

	private static File external(String path) {
		return new File(Environment.getExternalStorageDirectory(), path);
	}

	@Test
	public void decoratingPicksBackgroundSauceSamosaAndSideOrder() throws Exception {
		Game game = GamePlay.playToDecorating();
		DecoratingScene d = deco();
		GamePlay.advance(2.5);
		for (int i = 0; i < 4; i++) {
			assertAt(d.Main_btn_ArrayList.get(i), ROW[i], 65);
		}
		GamePlay.tap(game, 45, 110);
		GamePlay.advance(0.6);
		// 250 is the open position; 810 is below the 800-high camera.
		assertEquals(250, d.bg_itemHolder.getY(), 0.01);
		GamePlay.tap(game, 165, 110);
		GamePlay.advance(0.6);
		// While the background holder is open, the sauce category tap does not open its own
		// holder.
		assertEquals(810, d.sauce_itemHolder.getY(), 0.01);
		assertEquals(250, d.bg_itemHolder.getY(), 0.01);
		GamePlay.tap(game, 170, 491);
		GamePlay.advance(0.6);
		Field bg = DecoratingScene.class.getDeclaredField("bg_AnimatedSprite");
		bg.setAccessible(true);
		// The background sprite is private, so its frame is read through reflection.
		assertEquals(3, ((AnimatedSprite) bg.get(d)).getCurrentTileIndex());
		assertEquals(810, d.bg_itemHolder.getY(), 0.01);
		// A background alone does not enable the next arrow, while a sauce does.
		assertFalse(d.next_arrow.isVisible());

		pick(game, 165, 165, 500);
		assertEquals(18, d.selectedSauce.getCurrentTileIndex());
		assertTrue(d.next_arrow.isVisible());

		int children = d.getChildCount();
		pick(game, 285, 322, 345);
		pick(game, 285, 157, 345);
		// Each samosa pick adds one child to the scene. The picks at 322 and 157 give tiles 23 and
		// 22, in the order they were picked.
		assertEquals(children + 2, d.getChildCount());
		int n = d.Eating_Element_ArrayList.size();
		AnimatedSprite second = (AnimatedSprite) d.Eating_Element_ArrayList.get(n - 2);
		assertEquals(23, second.getCurrentTileIndex());
		assertEquals(22, ((AnimatedSprite) d.Eating_Element_ArrayList.get(n - 1)).getCurrentTileIndex());
		assertAt(second, 266, 480);

		pick(game, 405, 165, 476);
		AnimatedSprite side = d.sideOrder_AnimatedSprite;
		assertEquals(30, side.getCurrentTileIndex());
		assertAt(side, 310, 400);
		assertEquals(180, side.getWidth(), 0.01);
		assertEquals(295, side.getHeight(), 0.01);
	}

	/**
	 * After the next arrow, holders and category buttons park at 30,810, and the samosa and side
	 * order no longer follow drags.
	 */
	@Test
	public void nextArrowParksTheStepAndBringsInTheFourButtons() {
		Game game = GamePlay.playToDecorating();
		GamePlay.advance(2.5);
		pick(game, 405, 170, 341);
		DecoratingScene d = toButtons(game);
		assertFalse(d.next_arrow.isVisible());
		for (Sprite s : d.item_Holder_ArrayList) {
			assertAt(s, 30, 810);
		}
		for (Sprite s : d.Main_btn_ArrayList) {
			assertAt(s, 30, 810);
		}
		Sprite samosa = d.Eating_Element_ArrayList.get(d.Eating_Element_ArrayList.size() - 1);
		GamePlay.drag(game, 326, 540, 200, 300);
		assertAt(samosa, 266, 480);
		// The drag starts at 385,565, inside the side order at 310,500, yet the sprite stays where
		// it is.
		GamePlay.drag(game, 385, 565, 200, 300);
		assertAt(d.sideOrder_AnimatedSprite, 310, 500);

		AnimatedSprite[] buttons = { d.save_btn, d.mail_btn, d.eating_btn, d.more_btn };
		// Frame while pressed; on release each button drops to the frame before it, for example 15
		// then 14.
		int[] pressed = { 15, 11, 9, 13 };
		for (int i = 0; i < 4; i++) {
			assertAt(buttons[i], ROW[i], 65);
			GamePlay.touch(game, MotionEvent.ACTION_DOWN, ROW[i] + 45, 110);
			assertEquals(pressed[i], buttons[i].getCurrentTileIndex());
			GamePlay.touch(game, MotionEvent.ACTION_UP, ROW[i] + 45, 110);
			assertEquals(pressed[i] - 1, buttons[i].getCurrentTileIndex());
		}
	}

	@Test
	public void nextArrowUnusableAfterOnlyBackgroundAndSideOrder() {
		Game game = GamePlay.playToDecorating();
		DecoratingScene d = deco();
		GamePlay.advance(2.5);
		pick(game, 45, 170, 341);
		pick(game, 405, 170, 341);
		assertFalse(d.next_arrow.isVisible());
		// The arrow is hidden, so its tap changes nothing: no action buttons are made, and the
		// category row stays.
		GamePlay.tap(game, 388, 389);
		GamePlay.advance(2);
		assertNull(d.save_btn);
		for (int i = 0; i < 4; i++) {
			assertAt(d.Main_btn_ArrayList.get(i), ROW[i], 65);
		}
	}

	@Test
	public void samosaAndSideOrderDroppedOnTheBasketHide() {
		Game game = GamePlay.playToDecorating();
		DecoratingScene d = deco();
		GamePlay.advance(2.5);
		pick(game, 285, 322, 345);
		Sprite samosa = d.Eating_Element_ArrayList.get(d.Eating_Element_ArrayList.size() - 1);
		GamePlay.drag(game, 326, 540, 260, 460, 200, 400);
		// The sprite keeps the offset from where it was grabbed: grabbed at 326,540 with its
		// corner at 266,480, released at 200,400, so the corner goes to 140,340.
		assertAt(samosa, 140, 340);
		assertTrue(samosa.isVisible());
		// Dropping on the basket near 44,764 hides the item rather than just moving it.
		GamePlay.drag(game, 200, 400, 120, 600, 44, 764);
		assertFalse(samosa.isVisible());

		pick(game, 405, 170, 341);
		AnimatedSprite side = d.sideOrder_AnimatedSprite;
		GamePlay.drag(game, 385, 565, 200, 650, 44, 764);
		assertFalse(side.isVisible());
	}

	@Test
	public void saveCapturesToPastaMakerFolderWithToastAndCameraSound() {
		Game game = GamePlay.playToDecorating();
		toButtons(game);
		File png = external("Pasta Maker/PastaMaker.png");
		GamePlay.tap(game, 45, 110);
		// The capture runs after a delay: the file is missing right after the tap and exists 0.6 s
		// later.
		assertFalse(png.exists());
		GamePlay.advance(0.6);
		assertTrue(png.isFile());
		assertTrue(BitmapFactory.decodeFile(png.getPath()).getWidth() > 0);
		assertEquals("Image Save in SD Card in Pasta Maker Directory", ShadowToast.getTextOfLatestToast());
		assertTrue(SoundClass.getInstance().camera_sound.isPlaying());
	}

	@Test
	public void shareStartsPictureShareChooserForTheSavedFile() {
		Game game = GamePlay.playToDecorating();
		toButtons(game);
		GamePlay.tap(game, 165, 110);
		assertNull(shadowOf(game).getNextStartedActivity());
		GamePlay.advance(0.6);
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Picture Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps a SEND intent whose stream is the same file that save writes.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(external("Pasta Maker/PastaMaker.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void eatCapturesHidesTheDishAndEachTouchBitesTheShownPicture() {
		Game game = GamePlay.playToDecorating();
		DecoratingScene d = toButtons(game);
		Sprite samosa = d.Eating_Element_ArrayList.get(d.Eating_Element_ArrayList.size() - 1);
		eat(game);
		assertEquals("Start Eating", ShadowToast.getTextOfLatestToast());
		for (Sprite s : new Sprite[] { d.save_btn, d.mail_btn, d.eating_btn, d.more_btn }) {
			// -1000,-1000 puts the action buttons off screen while the eating view is shown.
			assertAt(s, -1000, -1000);
		}
		assertTrue(external("EatingFolder/image_to_eat.png").isFile());
		assertFalse(d.pastaInPlate.isVisible());
		assertFalse(d.selectedSauce.isVisible());
		assertFalse(samosa.isVisible());
		assertEquals(View.VISIBLE, game.img.getVisibility());
		assertEquals(255, alpha(game, 240, 400));
		assertFalse(SoundClass.getInstance().eat_sound.isPlaying());
		GamePlay.tap(game, 240, 400);
		assertEquals(0, alpha(game, 240, 400));
		// 200 camera units above the bite stays opaque, which shows that one tap clears only a
		// small circle.
		assertEquals(255, alpha(game, 240, 200));
		assertTrue(SoundClass.getInstance().eat_sound.isPlaying());
	}

	/** A second tap within the 0.5 s delay must not eat again, re-capturing and undoing bites. */
	@Test
	public void eatButtonActsOnceEvenWhenTappedTwice() {
		Game game = GamePlay.playToDecorating();
		toButtons(game);
		int toasts = ShadowToast.shownToastCount();
		GamePlay.tap(game, 285, 110);
		GamePlay.advance(0.3);
		// The second tap lands 0.3 s after the first, and the first eat runs 0.2 s later. A second
		// eat at 0.8 s would re-decode the file after the bite at 240,400 and wipe it out.
		GamePlay.tap(game, 285, 110);
		GamePlay.advance(0.2);
		GamePlay.tap(game, 240, 400);
		GamePlay.advance(0.6);
		assertEquals("Start Eating toasts", toasts + 1, ShadowToast.shownToastCount());
		assertEquals("bite kept", 0, alpha(game, 240, 400));
	}

	@Test
	public void captureFailureToastsAndLeavesTheDishWithSoundOff() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("PastaMaker", Context.MODE_PRIVATE).edit().putInt("soundInfo", 1).commit();
		Game game = GamePlay.playToDecorating();
		DecoratingScene d = toButtons(game);
		// Plain files take the two directory names, so neither folder can be created there and
		// both captures fail.
		assertTrue(external("Pasta Maker").createNewFile());
		assertTrue(external("EatingFolder").createNewFile());
		GamePlay.tap(game, 45, 110);
		GamePlay.advance(0.6);
		assertEquals("Image not capture", ShadowToast.getTextOfLatestToast());
		assertFalse(SoundClass.getInstance().camera_sound.isPlaying());
		eat(game);
		assertEquals("Image not capture", ShadowToast.getTextOfLatestToast());
		assertTrue(d.pastaInPlate.isVisible());
		// A failed capture never shows the eating view, so the view is still unmade.
		assertNull(game.img);
	}

	@Test
	public void moreOpensMarketOrElseTheStorePage() {
		Game game = GamePlay.playToDecorating();
		toButtons(game);
		GamePlay.tap(game, 405, 110);
		GamePlay.advance(0.6);
		// The market link goes first. Once onlyBrowserOpens leaves it with no activity, the same
		// tap falls back to the web store page.
		assertEquals("market://developer?id=Sample+Studio", shadowOf(game).getNextStartedActivity().getDataString());

		String page = "https://play.google.com/store/apps/developer?id=Sample+Studio";
		GamePlay.onlyBrowserOpens(game, page);
		GamePlay.tap(game, 405, 110);
		GamePlay.advance(0.6);
		assertEquals(page, shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void backKeyDialogYesClearsTheHudAndReturnsToTheMenu() {
		Game game = GamePlay.playToDecorating();
		DecoratingScene d = toButtons(game);
		eat(game);
		assertEquals(View.VISIBLE, game.img.getVisibility());
		GamePlay.back(game);
		GamePlay.advance(0.5);
		// After 0.5 s the dark overlay and the dialog are both at full scale, and the eating view
		// has been hidden so the dialog can be seen.
		assertEquals(1, d.transImg.getScaleX(), 0.01);
		assertEquals(1, d.dialog.getScaleX(), 0.01);
		assertEquals(View.INVISIBLE, game.img.getVisibility());
		// 150,495 is Yes, which empties the HUD and returns to the menu; MenuSceneTest shows No at
		// 330,495.
		GamePlay.tap(game, 150, 495);
		GamePlay.advance(0.1);
		assertEquals(0, game.hud.getChildCount());
		assertEquals(View.INVISIBLE, game.img.getVisibility());
		assertSame(SceneManager.getInstance().getMenuSceneInstance(), GamePlay.scene(game));
		GamePlay.tap(game, 315, 655);
		GamePlay.advance(0.6);
		assertTrue(GamePlay.scene(game) instanceof CuttingScene);
	}

	@Test
	public void secondRoundAfterYesReusesTheEatingViewAndTextures() {
		// Sound off keeps the eat sound silent, so the last assertion shows bites play nothing.
		RuntimeEnvironment.getApplication().getSharedPreferences("PastaMaker", Context.MODE_PRIVATE).edit().putInt("soundInfo", 1).commit();
		Game game = GamePlay.playToDecorating();
		CookingScene firstCooking = SceneManager.getInstance().getCookingSceneInstance();
		DecoratingScene first = toButtons(game);
		eat(game);
		View view = game.img;
		GamePlay.tap(game, 240, 400);
		GamePlay.back(game);
		GamePlay.advance(0.5);
		GamePlay.tap(game, 150, 495);
		GamePlay.tap(game, 315, 655);
		GamePlay.advance(0.6);
		GamePlay.cut(game);
		GamePlay.mix(game);
		GamePlay.cook(game);
		GamePlay.pourSauce(game);
		DecoratingScene second = toButtons(game);
		assertNotSame(first, second);
		// Scenes are built again in the second round, but their atlases are the ones loaded in the
		// first.
		assertSame(texture(firstCooking.CookingSceneRegion), texture(SceneManager.getInstance().getCookingSceneInstance().CookingSceneRegion));
		assertSame(texture(first.decorationRegion), texture(second.decorationRegion));
		assertNull(first.bg_itemHolder.getParent());
		assertEquals(View.INVISIBLE, view.getVisibility());
		eat(game);
		assertSame(view, game.img);
		// Two children: the engine view and the one eating layout, which was not added a second
		// time.
		assertEquals(2, ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount());
		assertEquals(View.VISIBLE, view.getVisibility());
		assertFalse(second.pastaInPlate.isVisible());
		// The picture bitten in the first round is decoded again from a new capture, so it starts
		// fully opaque.
		assertEquals(255, alpha(game, 240, 400));
		GamePlay.tap(game, 240, 400);
		assertEquals(0, alpha(game, 240, 400));
		assertFalse(SoundClass.getInstance().eat_sound.isPlaying());
	}
}
