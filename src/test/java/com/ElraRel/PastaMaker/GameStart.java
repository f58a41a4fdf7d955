/*
 * Makes no assertions: it builds the activity through GamePlay and prints the engine scene's class
 * name twice, once at start and once after 4.1 s of simulated main-looper time.
 */
package com.ElraRel.PastaMaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in Robolectric and prints the scene on show: the splash at once, the menu after
 * 4 s. Run by the README's start command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() {
		Game game = GamePlay.start();
		System.out.println("Scene on show: " + GamePlay.scene(game).getClass().getSimpleName());
		GamePlay.advance(4.1);
		System.out.println("Scene on show after 4 s: " + GamePlay.scene(game).getClass().getSimpleName());
	}
}
