// Stand-in for AndEngine's tiled region: a list of regions on one texture, chosen by tile index.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public class TiledTextureRegion extends TextureRegion {

	private final TextureRegion[] mTextureRegions;

	/**
	 * Measures like its first tile.
	 */
	public TiledTextureRegion(final Texture pTexture, final TextureRegion... pTextureRegions) {
		super(pTexture, pTextureRegions[0].getTextureX(), pTextureRegions[0].getTextureY(), pTextureRegions[0].getWidth(), pTextureRegions[0].getHeight());
		this.mTextureRegions = pTextureRegions;
	}

	public int getTileCount() {
		return this.mTextureRegions.length;
	}

	public TextureRegion getTextureRegion(final int pTileIndex) {
		return this.mTextureRegions[pTileIndex];
	}
}
