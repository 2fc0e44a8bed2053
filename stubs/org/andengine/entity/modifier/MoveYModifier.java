// Stand-in for AndEngine's vertical move modifier (y grows downward).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;

public class MoveYModifier extends DurationEntityModifier {

	private final float mFrom, mTo;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration, null, EaseLinear.getInstance());
		this.mFrom = pFromY;
		this.mTo = pToY;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setY(span(this.mFrom, this.mTo, pPercentage));
	}
}
