// Stand-in for AndEngine's region factory: a region covers the image's size, read from the asset.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final BitmapFactory.Options size = readSize(pContext, pAssetPath);
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY, size.outWidth, size.outHeight);
	}

	/**
	 * The image is cut into pTileColumns x pTileRows tiles of equal size, row by row.
	 */
	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options size = readSize(pContext, pAssetPath);
		final float tileWidth = (float) size.outWidth / pTileColumns, tileHeight = (float) size.outHeight / pTileRows;
		final TextureRegion[] tiles = new TextureRegion[pTileColumns * pTileRows];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(pBitmapTextureAtlas, pTextureX + i % pTileColumns * tileWidth, pTextureY + i / pTileColumns * tileHeight, tileWidth, tileHeight);
		}
		return new TiledTextureRegion(pBitmapTextureAtlas, tiles);
	}

	private static BitmapFactory.Options readSize(final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			// Only the image bounds are decoded and no pixels reach the atlas, whereas AndEngine
			// also places the image on the atlas at the given position.
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		}
		return options;
	}
}
