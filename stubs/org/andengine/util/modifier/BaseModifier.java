// Stand-in for AndEngine's modifier base: started and finished state, with their listener calls.
package org.andengine.util.modifier;

public abstract class BaseModifier<T> implements IModifier<T> {

	/**
	 * This stub keeps one listener, fixed at construction; AndEngine's BaseModifier keeps a list
	 * of listeners that addModifierListener and removeModifierListener change.
	 */
	private final IModifierListener<T> mModifierListener;
	protected boolean mStarted;
	protected boolean mFinished;
	private boolean mAutoUnregisterWhenFinished = true;

	protected BaseModifier(final IModifierListener<T> pModifierListener) {
		this.mModifierListener = pModifierListener;
	}

	/**
	 * Calls the started listener on the first update, and does nothing once finished.
	 */
	@Override
	public final float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.onModifierStarted(pItem);
		}
		return this.onManagedUpdate(pSecondsElapsed, pItem);
	}

	protected abstract float onManagedUpdate(float pSecondsElapsed, T pItem);

	private void onModifierStarted(final T pItem) {
		this.mStarted = true;
		if (this.mModifierListener != null) {
			this.mModifierListener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		this.mFinished = true;
		if (this.mModifierListener != null) {
			this.mModifierListener.onModifierFinished(this, pItem);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return this.mAutoUnregisterWhenFinished;
	}

	@Override
	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
		this.mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}
}
