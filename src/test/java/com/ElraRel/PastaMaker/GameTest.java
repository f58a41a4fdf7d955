/*
 * Checks the activity's start-up and theme handling. It brackets the splash-to-menu switch between
 * 3.8 s and 4.1 s, and it seeds the shared preferences before starting, so the stored soundInfo is
 * already present when onResumeGame first reads it.
 */
package com.ElraRel.PastaMaker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ElraRel.PastaMaker.Manager.SceneManager;
import com.ElraRel.PastaMaker.Scene.SoundClass;
import com.ElraRel.PastaMaker.Scene.SplashScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void startShowsSplashAndInterstitialThenMenuWithTheme() {
		Game game = GamePlay.start();
		assertTrue(GamePlay.scene(game) instanceof SplashScene);
		// Matches any log under the tag Ads whose message starts with "Interstitial shown",
		// already present right after setup.
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("Interstitial shown")));
		GamePlay.advance(3.8);
		assertTrue(GamePlay.scene(game) instanceof SplashScene);
		GamePlay.advance(0.3);
		assertSame(SceneManager.getInstance().getMenuSceneInstance(), GamePlay.scene(game));
		assertTrue(SoundClass.getInstance().theme_music.isPlaying());
	}

	@Test
	public void themeStaysPausedWhenSoundIsStoredAsPaused() {
		// Written before the activity is built, so both the first resume and the menu see 1.
		RuntimeEnvironment.getApplication().getSharedPreferences("PastaMaker", Context.MODE_PRIVATE).edit().putInt("soundInfo", 1).commit();
		GamePlay.start();
		GamePlay.advance(4.1);
		assertFalse(SoundClass.getInstance().theme_music.isPlaying());
	}

	@Test
	public void themeStopsWithPauseAndComesBackWithResume() {
		ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
		GamePlay.advance(4.1);
		// Pausing goes through onPauseGame, and resuming goes back through onResumeGame, where the
		// unset setting lets the menu resume the theme.
		controller.pause();
		assertFalse(SoundClass.getInstance().theme_music.isPlaying());
		controller.resume();
		assertTrue(SoundClass.getInstance().theme_music.isPlaying());
	}
}
