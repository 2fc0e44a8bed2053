// Stand-in for AndEngine's update handler type: called on every engine tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
