// Stand-in for AndEngine's texture: nothing is uploaded to a GPU, so it holds nothing.
package org.andengine.opengl.texture;

public class Texture {
}
