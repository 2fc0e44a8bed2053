// Stand-in for AndEngine's elastic-in ease: winds up with growing swings, then springs to the end.
package org.andengine.util.modifier.ease;

public class EaseElasticIn implements IEaseFunction {

	private static final EaseElasticIn INSTANCE = new EaseElasticIn();

	public static EaseElasticIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return 1 - EaseElasticOut.getInstance().getPercentage(pDuration - pSecondsElapsed, pDuration);
	}
}
