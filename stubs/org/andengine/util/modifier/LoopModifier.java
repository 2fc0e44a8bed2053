// Stand-in for AndEngine's loop modifier: runs its modifier the given number of times (loops
// counted from 0), or for ever with LOOP_CONTINUOUS.
package org.andengine.util.modifier;

public class LoopModifier<T> extends BaseModifier<T> {

	public static final int LOOP_CONTINUOUS = -1;

	private final IModifier<T> mModifier;
	private final int mLoopCount;
	private final ILoopModifierListener<T> mLoopModifierListener;
	private int mLoop;
	private boolean mLoopStarted;

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount, final ILoopModifierListener<T> pLoopModifierListener, final IModifierListener<T> pModifierListener) {
		super(pModifierListener);
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
		this.mLoopModifierListener = pLoopModifierListener;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final T pItem) {
		float used = 0;
		while (used < pSecondsElapsed && !this.mFinished) {
			if (!this.mLoopStarted) {
				this.mLoopStarted = true;
				if (this.mLoopModifierListener != null) {
					this.mLoopModifierListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
				}
			}
			final float step = this.mModifier.onUpdate(pSecondsElapsed - used, pItem);
			used += step;
			// This stub polls isFinished after each step to end a loop; AndEngine's LoopModifier
			// registers itself as a listener on the wrapped modifier and learns of the end through
			// onModifierFinished.
			if (this.mModifier.isFinished()) {
				this.mLoopStarted = false;
				if (this.mLoopModifierListener != null) {
					this.mLoopModifierListener.onLoopFinished(this, this.mLoop, this.mLoopCount);
				}
				this.mLoop++;
				if (this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
					this.onModifierFinished(pItem);
				} else {
					this.mModifier.reset();
				}
			} else if (step == 0) {
				break;
			}
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoop = 0;
		this.mLoopStarted = false;
		this.mModifier.reset();
	}

	public interface ILoopModifierListener<T> {
		void onLoopStarted(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopModifier<T> pLoopModifier, int pLoop, int pLoopCount);
	}
}
