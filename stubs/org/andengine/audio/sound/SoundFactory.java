// Stand-in for AndEngine's sound factory: a sound is made from an asset under the base path.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * Throws IOException when the asset is missing.
	 */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Sound(pSoundManager);
	}
}
