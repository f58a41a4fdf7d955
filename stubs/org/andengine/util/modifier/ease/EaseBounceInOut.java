/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.util.modifier.ease;

/** The standard bounce-in-out curve: bounce in over the first half, bounce out over the second. */
public class EaseBounceInOut implements IEaseFunction {
	private static final EaseBounceInOut INSTANCE = new EaseBounceInOut();

	public static EaseBounceInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		if (t < 0.5f) {
			return 0.5f * (1 - EaseBounceOut.getValue(1 - 2 * t));
		}
		return 0.5f * EaseBounceOut.getValue(2 * t - 1) + 0.5f;
	}
}
