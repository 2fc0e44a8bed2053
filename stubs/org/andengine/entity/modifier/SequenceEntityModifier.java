// Stand-in for AndEngine's sequence modifier: runs its modifiers one after another, handing the
// time left over by one to the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	/**
	 * An empty list finishes at the first update here, while AndEngine's constructor throws
	 * IllegalArgumentException.
	 */
	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(null);
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		while (this.mCurrentIndex < this.mEntityModifiers.length) {
			final IEntityModifier current = this.mEntityModifiers[this.mCurrentIndex];
			used += current.onUpdate(pSecondsElapsed - used, pItem);
			if (!current.isFinished()) {
				break;
			}
			this.mCurrentIndex++;
		}
		if (this.mCurrentIndex == this.mEntityModifiers.length) {
			this.onModifierFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrentIndex = 0;
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
	}
}
