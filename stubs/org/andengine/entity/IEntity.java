// Stand-in for AndEngine's entity type: what modifiers, parents and the engine need of an entity.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;

public interface IEntity extends IUpdateHandler {

	boolean hasParent();

	void setParent(IEntity pEntity);

	boolean detachSelf();

	boolean detachChild(IEntity pEntity);

	void setX(float pX);

	void setY(float pY);

	void setRotation(float pRotation);

	void setScale(float pScale);

	void setAlpha(float pAlpha);

	void setVisible(boolean pVisible);

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	/**
	 * Null where the point has no local position, as under a scale of 0.
	 */
	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
