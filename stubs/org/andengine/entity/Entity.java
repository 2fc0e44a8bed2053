// Stand-in for AndEngine's entity: the scene tree, position relative to the parent, size,
// rotation and scale around the centre, alpha, visibility, update handlers and modifiers. Nothing
// is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {

	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	protected float mX, mY, mWidth, mHeight;
	private float mRotation, mScaleX = 1, mScaleY = 1, mAlpha = 1;
	private boolean mVisible = true, mIgnoreUpdate;

	public Entity() {
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void attachChild(final IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (this.mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	@Override
	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final IEntity child : this.mChildren) {
			child.setParent(null);
		}
		this.mChildren.clear();
	}

	@Override
	public boolean hasParent() {
		return this.mParent != null;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		this.mParent = pEntity;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Handlers, then modifiers, then children. Each list is copied first, since callbacks may
	 * change it.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : this.mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntityModifier modifier : this.mEntityModifiers.toArray(new IEntityModifier[0])) {
			if (this.mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IEntity child : this.mChildren.toArray(new IEntity[0])) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	/**
	 * Culling only saves drawing, and nothing is drawn here.
	 */
	public void setCullingEnabled(final boolean pCullingEnabled) {
	}

	/**
	 * Back to the defaults: shown, updated, unrotated, at scale 1 and alpha 1.
	 */
	@Override
	public void reset() {
		// Entity modifiers and children are left untouched, whereas AndEngine's reset also resets
		// them.
		this.mVisible = true;
		this.mIgnoreUpdate = false;
		this.mRotation = 0;
		this.mScaleX = 1;
		this.mScaleY = 1;
		this.mAlpha = 1;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	@Override
	public void setX(final float pX) {
		this.mX = pX;
	}

	@Override
	public void setY(final float pY) {
		this.mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public void setScaleX(final float pScaleX) {
		this.mScaleX = pScaleX;
	}

	public void setScaleY(final float pScaleY) {
		this.mScaleY = pScaleY;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// A parentless entity gives the point back unchanged, ignoring its own position, rotation
		// and scale; AndEngine applies the root's own transformation too.
		if (this.mParent == null) {
			return new float[] { pX, pY };
		}
		final double rotation = Math.toRadians(this.mRotation);
		final float centerX = this.mWidth / 2, centerY = this.mHeight / 2;
		final float dx = (pX - centerX) * this.mScaleX, dy = (pY - centerY) * this.mScaleY;
		return this.mParent.convertLocalToSceneCoordinates(
				this.mX + centerX + (float) (dx * Math.cos(rotation) - dy * Math.sin(rotation)),
				this.mY + centerY + (float) (dx * Math.sin(rotation) + dy * Math.cos(rotation)));
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		// Likewise the root's own transformation is skipped here, so only an entity's place under
		// a parent is undone.
		if (this.mParent == null) {
			return new float[] { pX, pY };
		}
		final float[] parentLocal = this.mParent.convertSceneToLocalCoordinates(pX, pY);
		if (parentLocal == null || this.mScaleX == 0 || this.mScaleY == 0) {
			return null;
		}
		final double rotation = Math.toRadians(this.mRotation);
		final float centerX = this.mWidth / 2, centerY = this.mHeight / 2;
		final float dx = parentLocal[0] - this.mX - centerX, dy = parentLocal[1] - this.mY - centerY;
		return new float[] {
				centerX + (float) (dx * Math.cos(rotation) + dy * Math.sin(rotation)) / this.mScaleX,
				centerY + (float) (dy * Math.cos(rotation) - dx * Math.sin(rotation)) / this.mScaleY };
	}
}
