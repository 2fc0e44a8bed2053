// Stand-in for AndEngine's TexturePacker extension: a pack is one texture and its named regions.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;

public class TexturePack {

	private final TextureManager mTextureManager;
	private final Texture mTexture;
	private final TexturePackTextureRegionLibrary mTexturePackTextureRegionLibrary;

	public TexturePack(final TextureManager pTextureManager, final Texture pTexture, final TexturePackTextureRegionLibrary pTexturePackTextureRegionLibrary) {
		this.mTextureManager = pTextureManager;
		this.mTexture = pTexture;
		this.mTexturePackTextureRegionLibrary = pTexturePackTextureRegionLibrary;
	}

	public Texture getTexture() {
		return this.mTexture;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return this.mTexturePackTextureRegionLibrary;
	}

	public void loadTexture() {
		this.mTextureManager.loadTexture(this.mTexture);
	}
}
