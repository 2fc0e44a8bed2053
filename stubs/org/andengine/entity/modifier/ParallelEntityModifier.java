// Stand-in for AndEngine's parallel modifier: runs its modifiers side by side until all are done.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class ParallelEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

	private final IEntityModifier[] mEntityModifiers;

	/**
	 * An empty list finishes at the first update here, while AndEngine's constructor throws
	 * IllegalArgumentException.
	 */
	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(null);
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		boolean allFinished = true;
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			}
			allFinished &= modifier.isFinished();
		}
		if (allFinished) {
			this.onModifierFinished(pItem);
		}
		return allFinished ? used : pSecondsElapsed;
	}

	@Override
	public void reset() {
		super.reset();
		for (final IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
	}
}
