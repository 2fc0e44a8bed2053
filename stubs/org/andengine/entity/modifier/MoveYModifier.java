// Stand-in for AndEngine's vertical move modifier (y grows downward).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;

public class MoveYModifier extends SingleValueSpanEntityModifier {

	/**
	 * Unlike AndEngine's, this takes no listener or ease function.
	 */
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration, pFromY, pToY, null, EaseLinear.getInstance());
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage, final float pValue) {
		pItem.setY(pValue);
	}
}
