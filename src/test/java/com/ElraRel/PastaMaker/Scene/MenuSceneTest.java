/*
 * Checks the menu through taps at its camera points: sound at 79,219, More at 79,299, privacy at
 * 79,379, Play at 315,655, the sound dialog's toggle at 240,430 and the exit dialog's No at
 * 330,495. The sound setting is read back from the same preferences file the game uses, and links
 * are checked as the VIEW intents the activity starts after the menu's half-second delay.
 */
package com.ElraRel.PastaMaker.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ElraRel.PastaMaker.Game;
import com.ElraRel.PastaMaker.GamePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest {
	private static final String STORE_PAGE = "https://play.google.com/store/apps/developer?id=Example+Studio";

	private Game game;

	private MenuScene startToMenu() {
		game = GamePlay.start();
		GamePlay.advance(4.1);
		return (MenuScene) GamePlay.scene(game);
	}

	private static int storedSoundInfo() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PastaMaker", Context.MODE_PRIVATE).getInt("soundInfo", 0);
	}

	private Uri openedAfterHalfASecond() {
		// Nothing is started at tap time; the intent shows up only after the 0.5 s delay.
		assertNull(shadowOf(game).getNextStartedActivity());
		GamePlay.advance(0.5);
		Intent opened = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		return opened.getData();
	}

	@Test
	public void soundSettingPausesAndPlaysTheThemeAndIsStored() {
		MenuScene menu = startToMenu();
		assertEquals(1, menu.sound_on.getScaleX(), 0);
		GamePlay.tap(game, 79, 219);
		assertEquals(1, menu.soundDialog.getScaleX(), 0);
		GamePlay.tap(game, 315, 655);
		// With the sound dialog open, Play stays on frame 3, not the pressed frame 4 seen in
		// playShowsPressedFrameAndStartsCuttingOnce.
		assertEquals(3, menu.play_btn.getCurrentTileIndex());

		GamePlay.tap(game, 240, 430);
		// The toggle turns the unset 0 into 1 and pauses the theme; a second toggle stores 2 and
		// plays it again.
		assertEquals(1, storedSoundInfo());
		assertFalse(SoundClass.getInstance().theme_music.isPlaying());
		assertEquals(0, menu.soundDialog.getScaleX(), 0);
		assertEquals(1, menu.sound_off.getScaleX(), 0);
		assertEquals(0, menu.sound_on.getScaleX(), 0);

		GamePlay.tap(game, 79, 219);
		GamePlay.tap(game, 240, 430);
		assertEquals(2, storedSoundInfo());
		assertTrue(SoundClass.getInstance().theme_music.isPlaying());
		assertEquals(1, menu.sound_on.getScaleX(), 0);
		assertEquals(0, menu.sound_off.getScaleX(), 0);
	}

	@Test
	public void menuBuiltWithSoundInfo1ShowsSoundOffOnTop() {
		RuntimeEnvironment.getApplication().getSharedPreferences("PastaMaker", Context.MODE_PRIVATE).edit().putInt("soundInfo", 1).commit();
		MenuScene menu = startToMenu();
		// Built with 1 stored, the menu puts sound_off on top, and one toggle moves the setting to
		// 2.
		assertEquals(1, menu.sound_off.getScaleX(), 0);
		GamePlay.tap(game, 79, 219);
		GamePlay.tap(game, 240, 430);
		assertEquals(2, storedSoundInfo());
		assertEquals(0, menu.sound_off.getScaleX(), 0);
	}

	@Test
	public void soundButtonPlaceDoesNothingWhileTheDialogIsClosed() {
		startToMenu();
		// Where the dialog's toggle would be, a tap with the dialog closed leaves the setting at 0
		// and the theme playing.
		GamePlay.tap(game, 240, 430);
		assertEquals(0, storedSoundInfo());
		assertTrue(SoundClass.getInstance().theme_music.isPlaying());
	}

	@Test
	public void moreGamesOpensTheMarketOrElseTheStorePage() {
		startToMenu();
		GamePlay.tap(game, 79, 299);
		assertEquals("market://developer?id=Example+Studio", openedAfterHalfASecond().toString());

		// With only the web page resolvable, the market link fails and the same button opens the
		// page instead.
		GamePlay.onlyBrowserOpens(game, STORE_PAGE);
		GamePlay.tap(game, 79, 299);
		assertEquals(STORE_PAGE, openedAfterHalfASecond().toString());
	}

	@Test
	public void privacyButtonOpensThePrivacyPolicy() {
		startToMenu();
		GamePlay.tap(game, 79, 379);
		assertEquals("http://privacy-policy.example/privacy-policy.html", openedAfterHalfASecond().toString());
	}

	@Test
	public void playShowsPressedFrameAndStartsCuttingOnce() {
		MenuScene menu = startToMenu();
		GamePlay.tap(game, 315, 655);
		assertEquals(4, menu.play_btn.getCurrentTileIndex());
		GamePlay.tap(game, 315, 655);
		GamePlay.advance(0.5);
		assertSame(GamePlay.scene(game), com.ElraRel.PastaMaker.Manager.SceneManager.getInstance().getCuttingSceneInstance());
		// After two taps on Play, the HUD holds one child.
		assertEquals(1, game.hud.getChildCount());
	}

	@Test
	public void backOpensExitDialogWhoseOverlaySwallowsTouchesUntilNo() {
		MenuScene menu = startToMenu();
		GamePlay.back(game);
		// The overlay appears at once; the dialog reaches full scale within 0.4 s.
		assertEquals(1, menu.transImg.getScaleX(), 0);
		GamePlay.advance(0.4);
		assertEquals(1, menu.dialog.getScaleX(), 0);
		GamePlay.tap(game, 79, 299);
		GamePlay.tap(game, 315, 655);
		GamePlay.advance(0.6);
		// While the dialog is up, the overlay swallows the taps on More and Play: no intent starts
		// and the menu stays.
		assertNull(shadowOf(game).getNextStartedActivity());
		assertSame(menu, GamePlay.scene(game));

		GamePlay.tap(game, 330, 495);
		// No hides the overlay, after which Play works again.
		assertEquals(0, menu.transImg.getScaleX(), 0);
		GamePlay.tap(game, 315, 655);
		GamePlay.advance(0.5);
		assertTrue(GamePlay.scene(game) instanceof CuttingScene);
	}
}
