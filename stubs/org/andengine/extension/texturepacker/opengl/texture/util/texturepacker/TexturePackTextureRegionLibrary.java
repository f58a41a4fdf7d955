/*
 * Stand-in for the AndEngine engine (GLES2 branch) and its TexturePacker extension: only what the
 * game calls, no GL and no drawing.
 */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

/** The regions of one texture pack by id. */
public class TexturePackTextureRegionLibrary {
	private final Map<Integer, TexturePackerTextureRegion> regionsById = new HashMap<Integer, TexturePackerTextureRegion>();

	public void put(TexturePackerTextureRegion pRegion) {
		regionsById.put(pRegion.getID(), pRegion);
	}

	public TexturePackerTextureRegion get(int pID) {
		return regionsById.get(pID);
	}
}
