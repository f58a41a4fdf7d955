/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves one value from pFromValue to pToValue over pDuration, applied from the first update. */
public abstract class SingleValueSpanEntityModifier implements IEntityModifier {
	private final float duration, fromValue, toValue;
	private final IEaseFunction easeFunction;
	private float secondsElapsed;
	private boolean finished;

	public SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue, IEaseFunction pEaseFunction) {
		duration = pDuration;
		fromValue = pFromValue;
		toValue = pToValue;
		easeFunction = pEaseFunction;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, Entity pEntity) {
		if (finished) {
			return 0;
		}
		float used = Math.min(pSecondsElapsed, duration - secondsElapsed);
		if (used == duration - secondsElapsed) {
			secondsElapsed = duration;
			finished = true;
		} else {
			secondsElapsed += used;
		}
		float percentage = duration == 0 ? 1 : easeFunction == null ? secondsElapsed / duration : easeFunction.getPercentage(secondsElapsed, duration);
		onSetValue(pEntity, fromValue + (toValue - fromValue) * percentage);
		return used;
	}

	protected abstract void onSetValue(Entity pEntity, float pValue);

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		secondsElapsed = 0;
		finished = false;
	}
}
