// Stand-in for the TexturePacker extension's error for a pack description that cannot be read.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

public class TexturePackParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public TexturePackParseException(final Throwable pThrowable) {
		super(pThrowable);
	}
}
