/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/** Does nothing for its duration; in a sequence it holds back what follows. */
public class DelayModifier extends SingleValueSpanEntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration, 0, 0, null);
	}

	@Override
	protected void onSetValue(Entity pEntity, float pValue) {
	}
}
