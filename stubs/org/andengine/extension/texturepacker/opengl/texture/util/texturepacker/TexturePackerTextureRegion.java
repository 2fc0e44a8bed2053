// Stand-in for the TexturePacker extension's region: a rectangle on the pack's texture, with its id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {

	private final int mID;

	public TexturePackerTextureRegion(final Texture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight, final int pID) {
		super(pTexture, pTextureX, pTextureY, pWidth, pHeight);
		this.mID = pID;
	}

	public int getID() {
		return this.mID;
	}
}
