// Stand-in for the TexturePacker extension's region library: the pack's regions by id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

public class TexturePackTextureRegionLibrary {

	private final HashMap<Integer, TexturePackerTextureRegion> mIDMapping = new HashMap<Integer, TexturePackerTextureRegion>();

	public void put(final TexturePackerTextureRegion pTextureRegion) {
		this.mIDMapping.put(pTextureRegion.getID(), pTextureRegion);
	}

	/**
	 * Null for an id the pack does not hold.
	 */
	public TexturePackerTextureRegion get(final int pID) {
		return this.mIDMapping.get(pID);
	}
}
