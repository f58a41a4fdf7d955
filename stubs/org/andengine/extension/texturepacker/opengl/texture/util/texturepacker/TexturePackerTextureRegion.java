/*
 * Stand-in for the AndEngine engine (GLES2 branch) and its TexturePacker extension: only what the
 * game calls, no GL and no drawing.
 */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

/** A region of a texture pack, with the id the pack's XML gives it. */
public class TexturePackerTextureRegion extends TextureRegion {
	private final int id;

	public TexturePackerTextureRegion(ITexture pTexture, int pX, int pY, int pWidth, int pHeight, int pID) {
		super(pTexture, pX, pY, pWidth, pHeight);
		id = pID;
	}

	public int getID() {
		return id;
	}
}
