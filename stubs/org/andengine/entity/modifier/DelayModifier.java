// Stand-in for AndEngine's delay modifier: changes nothing for its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;

public class DelayModifier extends DurationEntityModifier {

	public DelayModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener, EaseLinear.getInstance());
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
	}
}
