// Stand-in for AndEngine's elastic-out ease: springs past the end and swings in to it.
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {

	private static final EaseElasticOut INSTANCE = new EaseElasticOut();
	private static final double PERIOD = 0.3;

	public static EaseElasticOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final double p = pSecondsElapsed / pDuration;
		if (p <= 0 || p >= 1) {
			return p <= 0 ? 0 : 1;
		}
		return (float) (Math.pow(2, -10 * p) * Math.sin((p - PERIOD / 4) * 2 * Math.PI / PERIOD) + 1);
	}
}
