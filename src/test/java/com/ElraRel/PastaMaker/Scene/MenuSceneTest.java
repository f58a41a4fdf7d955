package com.ElraRel.PastaMaker.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ElraRel.PastaMaker.Game;
import com.ElraRel.PastaMaker.GamePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest {
	@Test
	public void backOpensExitDialogAndNoClosesIt() {
		Game game = GamePlay.start();
		GamePlay.advance(4.1);
		MenuScene menu = (MenuScene) GamePlay.scene(game);
		GamePlay.back(game);
		assertEquals(1, menu.transImg.getScaleX(), 0);
		GamePlay.advance(0.4);
		assertEquals(1, menu.dialog.getScaleX(), 0);
		GamePlay.tap(game, 330, 495);
		assertEquals(0, menu.transImg.getScaleX(), 0);
		GamePlay.tap(game, 315, 655);
		assertEquals(4, menu.play_btn.getCurrentTileIndex());
		GamePlay.advance(0.6);
		assertTrue(GamePlay.scene(game) instanceof CuttingScene);
	}
}
