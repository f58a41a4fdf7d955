/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** An ordered list of regions of one texture, the tiles an AnimatedSprite shows. */
public class TiledTextureRegion implements ITextureRegion {
	private final TextureRegion[] textureRegions;

	/**
	 * pTexture is dropped here, unlike AndEngine, which keeps it for getTexture.
	 */
	public TiledTextureRegion(ITexture pTexture, TextureRegion... pTextureRegions) {
		textureRegions = pTextureRegions;
	}

	public int getTileCount() {
		return textureRegions.length;
	}

	public TextureRegion getTextureRegion(int pTileIndex) {
		return textureRegions[pTileIndex];
	}
}
