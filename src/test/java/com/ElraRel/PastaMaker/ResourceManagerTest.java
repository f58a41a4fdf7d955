/*
 * Checks ResourceManager's three region builders against assets after a full game start, since
 * only that start prepares the manager with the engine. Animated regions come from a pack's XML
 * list, tiled regions from one image cut into a grid, and simple regions from an image loaded into
 * an atlas of a given size.
 */
package com.ElraRel.PastaMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ElraRel.PastaMaker.Manager.ResourceManager;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceManagerTest {
	private ResourceManager resources;

	@Before
	public void startGame() {
		GamePlay.start();
		resources = ResourceManager.getInstance();
	}

	@Test
	public void animatedRegionTakesListedIdsInOrderOrTheFirstN() {
		// A count of 0 uses the ids as listed, in list order: {3, 0} gives two tiles, first id 3
		// and then id 0.
		TiledTextureRegion listed = resources.getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[] { 3, 0 }, 0);
		assertEquals(2, listed.getTileCount());
		assertEquals(3, ((TexturePackerTextureRegion) listed.getTextureRegion(0)).getID());
		assertEquals(0, ((TexturePackerTextureRegion) listed.getTextureRegion(1)).getID());

		// A non-zero count overrides the list and takes ids 0 to count-1: 5 gives ids 0, 1, 2, 3,
		// 4.
		TiledTextureRegion firstN = resources.getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[] { 3 }, 5);
		assertEquals(5, firstN.getTileCount());
		for (int i = 0; i < 5; i++) {
			assertEquals(i, ((TexturePackerTextureRegion) firstN.getTextureRegion(i)).getID());
		}
	}

	@Test
	public void tiledRegionSplitsTheImageIntoColumnsTimesRows() {
		TiledTextureRegion tiles = resources.getTiledRegion(480, 800, "gfx/scene_splash/splash.png", 2, 4);
		assertEquals(8, tiles.getTileCount());
		// Tiles run row by row. With 2 columns, index 3 is row 1, column 1, which is the 240x200
		// cell at 240,200 of the 480x800 image.
		TextureRegion tile = tiles.getTextureRegion(3);
		assertEquals(240, tile.getTextureX(), 0);
		assertEquals(200, tile.getTextureY(), 0);
		assertEquals(240, tile.getWidth(), 0);
		assertEquals(200, tile.getHeight(), 0);
	}

	@Test
	public void simpleRegionIsTheLoadedImageAndMustFitItsAtlas() {
		TextureRegion bg = resources.getSimpleRegion(480, 800, "gfx/scene_MenuScene/bg.png");
		assertEquals(480, bg.getWidth(), 0);
		assertEquals(800, bg.getHeight(), 0);
		assertTrue(resources.engine.getTextureManager().isTextureLoaded(bg.getTexture()));
		// A 240x400 atlas cannot hold the 480x800 image, so the call throws.
		assertThrows(IllegalArgumentException.class, () -> resources.getSimpleRegion(240, 400, "gfx/scene_MenuScene/bg.png"));
	}
}
