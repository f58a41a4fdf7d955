/*
 * Stand-in for the AndEngine engine (GLES2 branch) and its TexturePacker extension: only what the
 * game calls, no GL and no drawing.
 */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a pack XML: {@code <texture file=".." width=".." height="..">} holding
 * {@code <textureregion id=".." src=".." x=".." y=".." width=".." height=".."/>}. The file it names
 * must exist beside it.
 */
public class TexturePackLoader {
	private final TextureManager textureManager;
	private final String assetBasePath;

	public TexturePackLoader(TextureManager pTextureManager, String pAssetBasePath) {
		textureManager = pTextureManager;
		assetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(AssetManager pAssetManager, String pAssetPath) throws IOException {
		BitmapTextureAtlas texture = null;
		TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		try (InputStream in = pAssetManager.open(assetBasePath + pAssetPath)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("texture")) {
					// Only checks that the image opens, with no pixels read, and the options are
					// fixed, unlike AndEngine's parser, which reads the texture tag's filter and
					// premultiply attributes.
					pAssetManager.open(assetBasePath + parser.getAttributeValue(null, "file")).close();
					texture = new BitmapTextureAtlas(textureManager, number(parser, "width"), number(parser, "height"),
							TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				} else if (parser.getName().equals("textureregion")) {
					if (texture == null) {
						throw new IOException("textureregion outside a texture in " + pAssetPath);
					}
					library.put(new TexturePackerTextureRegion(texture, number(parser, "x"), number(parser, "y"),
							number(parser, "width"), number(parser, "height"), number(parser, "id")));
				}
			}
		} catch (XmlPullParserException | NumberFormatException e) {
			throw new IOException("Broken texture pack " + pAssetPath, e);
		}
		if (texture == null) {
			throw new IOException("No texture in " + pAssetPath);
		}
		return new TexturePack(texture, library);
	}

	private static int number(XmlPullParser pParser, String pAttribute) {
		return Integer.parseInt(pParser.getAttributeValue(null, pAttribute));
	}
}
