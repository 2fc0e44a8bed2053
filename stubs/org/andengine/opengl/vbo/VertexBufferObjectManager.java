// Stand-in for AndEngine's vertex buffer manager; there are no GL buffers here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
