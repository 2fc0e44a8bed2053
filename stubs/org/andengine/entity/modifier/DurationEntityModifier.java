// Stand-in for AndEngine's timed entity modifiers: runs for its duration in engine time and hands
// the eased share of it to onSetValue.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pEntityModifierListener);
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float remaining = this.mDuration - this.mSecondsElapsed;
		final float used = Math.min(pSecondsElapsed, remaining);
		this.mSecondsElapsed = (pSecondsElapsed < remaining) ? this.mSecondsElapsed + pSecondsElapsed : this.mDuration;
		this.onSetValue(pItem, this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
		if (this.mSecondsElapsed >= this.mDuration) {
			this.onModifierFinished(pItem);
		}
		return used;
	}

	protected abstract void onSetValue(IEntity pItem, float pPercentage);

	protected static float span(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
	}
}
