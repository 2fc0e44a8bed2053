// Stand-in for the TexturePacker extension's loader. It reads a pack description from assets:
//   <texture file="pack.png">
//     <textureregion id="0" x="0" y="0" width="w" height="h"/> ...
//   </texture>
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TexturePackLoader {

	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		this.mTextureManager = pTextureManager;
		this.mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws TexturePackParseException {
		try (InputStream in = pAssetManager.open(this.mAssetBasePath + pAssetPath)) {
			final Element texture = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			final Texture packTexture = new Texture();
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			final NodeList regions = texture.getElementsByTagName("textureregion");
			for (int i = 0; i < regions.getLength(); i++) {
				final Element region = (Element) regions.item(i);
				// The texture's file attribute is never read and the pack gets an empty Texture,
				// whereas AndEngine loads the image named there.
				library.put(new TexturePackerTextureRegion(packTexture, number(region, "x"), number(region, "y"), number(region, "width"), number(region, "height"), number(region, "id")));
			}
			return new TexturePack(this.mTextureManager, packTexture, library);
		} catch (final Exception e) {
			throw new TexturePackParseException(e);
		}
	}

	private static int number(final Element pElement, final String pAttribute) {
		return Integer.parseInt(pElement.getAttribute(pAttribute));
	}
}
