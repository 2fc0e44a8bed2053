// Stand-in for AndEngine's touch area type.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {

	/**
	 * Whether the point, in scene coordinates, lies inside the area's box.
	 */
	boolean contains(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);

	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
