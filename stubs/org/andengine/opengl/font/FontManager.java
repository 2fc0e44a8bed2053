// Stand-in for AndEngine's font manager; fonts here need no GL upload.
package org.andengine.opengl.font;

public class FontManager {
}
