/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite that shows one tile of its tiled region at a time and can step through tiles. */
public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion tiledTextureRegion;
	private int currentTileIndex;
	private long[] frameDurations;
	private int[] frames;
	private boolean loop, animationRunning;
	private float animationProgressMillis;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		tiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return currentTileIndex;
	}

	public void animate(long[] pFrameDurations, int[] pFrames) {
		animate(pFrameDurations, pFrames, true);
	}

	/** Shows pFrames[0] at once, then each frame for its duration in ms. */
	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
		if (pFrameDurations.length != pFrames.length) {
			throw new IllegalArgumentException("frameDurations and frames must have the same length");
		}
		for (int frame : pFrames) {
			if (frame < 0 || frame >= tiledTextureRegion.getTileCount()) {
				throw new IllegalArgumentException("frame " + frame + " is outside the region's " + tiledTextureRegion.getTileCount() + " tiles");
			}
		}
		frameDurations = pFrameDurations;
		frames = pFrames;
		loop = pLoop;
		animationProgressMillis = 0;
		animationRunning = true;
		currentTileIndex = pFrames[0];
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!animationRunning) {
			return;
		}
		long total = 0;
		for (long duration : frameDurations) {
			total += duration;
		}
		animationProgressMillis += pSecondsElapsed * 1000;
		if (!loop && animationProgressMillis >= total) {
			animationRunning = false;
			currentTileIndex = frames[frames.length - 1];
			return;
		}
		float progress = animationProgressMillis % total;
		for (int i = 0; i < frames.length; i++) {
			progress -= frameDurations[i];
			if (progress < 0) {
				currentTileIndex = frames[i];
				return;
			}
		}
	}
}
