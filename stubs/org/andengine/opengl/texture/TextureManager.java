/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

/** Records the textures loaded. */
public class TextureManager {
	private final Set<ITexture> texturesLoaded = new HashSet<ITexture>();

	public boolean loadTexture(ITexture pTexture) {
		return texturesLoaded.add(pTexture);
	}

	public boolean isTextureLoaded(ITexture pTexture) {
		return texturesLoaded.contains(pTexture);
	}
}
