// Stand-in for AndEngine's modifier interface (the engine is not on Maven Central): a modifier
// changes its item over engine time; nothing is drawn.
package org.andengine.util.modifier;

public interface IModifier<T> {

	/**
	 * Advances by at most the given seconds and returns the seconds it used.
	 */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	boolean isAutoUnregisterWhenFinished();

	void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);

	public interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
