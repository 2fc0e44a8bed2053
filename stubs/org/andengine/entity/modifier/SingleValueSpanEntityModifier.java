// Stand-in for AndEngine's single-value modifiers: one value eased from a start to an end.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier extends DurationEntityModifier {

	private final float mFromValue, mToValue;

	protected SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener, pEaseFunction);
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		this.onSetValue(pItem, pPercentage, span(this.mFromValue, this.mToValue, pPercentage));
	}

	protected abstract void onSetValue(IEntity pItem, float pPercentage, float pValue);
}
