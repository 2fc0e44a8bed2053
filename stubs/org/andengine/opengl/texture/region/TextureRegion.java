// Stand-in for AndEngine's texture region: a rectangle on a texture, which is not drawn.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public class TextureRegion {

	private final float mTextureX, mTextureY, mWidth, mHeight;

	public TextureRegion(final Texture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getTextureX() {
		return this.mTextureX;
	}

	public float getTextureY() {
		return this.mTextureY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
