/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	/** Throws IOException when the asset is missing. */
	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(assetBasePath + pAssetPath).close();
		// pMusicManager is ignored here, whereas AndEngine's factory adds the new Music to it.
		return new Music();
	}
}
