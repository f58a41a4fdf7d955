/*
 * Stand-in for the AndEngine engine (GLES2 branch) and its TexturePacker extension: only what the
 * game calls, no GL and no drawing.
 */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;

public class TexturePack {
	private final ITexture texture;
	private final TexturePackTextureRegionLibrary textureRegionLibrary;

	public TexturePack(ITexture pTexture, TexturePackTextureRegionLibrary pTextureRegionLibrary) {
		texture = pTexture;
		textureRegionLibrary = pTextureRegionLibrary;
	}

	public void loadTexture() {
		texture.load();
	}

	public ITexture getTexture() {
		return texture;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return textureRegionLibrary;
	}
}
