// Stand-in for AndEngine's move modifier. Its arguments come in the order MixtureScene gives them:
// (duration, fromX, toX, fromY, toY, ease).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends DurationEntityModifier {

	private final float mFromX, mToX, mFromY, mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration, null, pEaseFunction);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setX(span(this.mFromX, this.mToX, pPercentage));
		pItem.setY(span(this.mFromY, this.mToY, pPercentage));
	}
}
