// Stand-in for AndEngine's scene: the root of an entity tree, with the touch areas that take its
// touches.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mOnAreaTouchTraversalFrontToBack;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private ITouchArea mBoundTouchArea;

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
		this.mBoundTouchArea = null;
	}

	/**
	 * Front to back: the area registered last is asked first. The default is the other way round.
	 */
	public void setOnAreaTouchTraversalFrontToBack() {
		this.mOnAreaTouchTraversalFrontToBack = true;
	}

	/**
	 * The game sets no scene touch listener, so there is nothing to bind.
	 */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	/**
	 * The game sets no child scene, so there is none to clear.
	 */
	public void clearChildScene() {
	}

	/**
	 * A bound area takes every touch up to the next up. Otherwise the first area, in traversal
	 * order, that holds the point and returns true from onAreaTouched takes the touch.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		if (this.mBoundTouchArea != null && !pSceneTouchEvent.isActionDown()) {
			final ITouchArea bound = this.mBoundTouchArea;
			if (!pSceneTouchEvent.isActionMove()) {
				this.mBoundTouchArea = null;
			}
			final float[] local = bound.convertSceneToLocalCoordinates(x, y);
			return bound.onAreaTouched(pSceneTouchEvent, local == null ? 0 : local[0], local == null ? 0 : local[1]);
		}
		final ITouchArea[] touchAreas = this.mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = 0; i < touchAreas.length; i++) {
			final ITouchArea area = touchAreas[this.mOnAreaTouchTraversalFrontToBack ? touchAreas.length - 1 - i : i];
			if (area.contains(x, y)) {
				final float[] local = area.convertSceneToLocalCoordinates(x, y);
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					if ((pSceneTouchEvent.isActionDown() && this.mTouchAreaBindingOnActionDownEnabled)
							|| (pSceneTouchEvent.isActionMove() && this.mTouchAreaBindingOnActionMoveEnabled)) {
						this.mBoundTouchArea = area;
					}
					return true;
				}
			}
		}
		return false;
	}
}
