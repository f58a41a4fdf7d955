/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * Root of the entity tree. Keeps its touch areas in registration order (a repeat registration is
 * a second entry) and hands each touch to the first area that contains it and takes it.
 */
public class Scene extends Entity {
	private final List<Entity> touchAreas = new ArrayList<Entity>();
	private boolean frontToBack;
	private boolean bindingOnActionDown, bindingOnActionMove;
	private Entity boundArea;

	public void registerTouchArea(Entity pTouchArea) {
		touchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(Entity pTouchArea) {
		touchAreas.remove(pTouchArea);
	}

	/** The default: areas are tested from the first registered. */
	public void setOnAreaTouchTraversalBackToFront() {
		frontToBack = false;
	}

	/** Areas are tested from the last registered. */
	public void setOnAreaTouchTraversalFrontToBack() {
		frontToBack = true;
	}

	/** This stand-in has no scene touch listener, so there is nothing to bind. */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		bindingOnActionDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		bindingOnActionMove = pEnabled;
	}

	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		if (pEvent.isActionDown()) {
			boundArea = null;
		} else if (boundArea != null) {
			Entity bound = boundArea;
			if (pEvent.isActionUp()) {
				boundArea = null;
			}
			if (bound.onAreaTouchEvent(pEvent)) {
				return true;
			}
		}
		List<Entity> areas = new ArrayList<Entity>(touchAreas);
		for (int i = 0; i < areas.size(); i++) {
			Entity area = areas.get(frontToBack ? areas.size() - 1 - i : i);
			if (area.contains(pEvent.getX(), pEvent.getY()) && area.onAreaTouchEvent(pEvent)) {
				if ((bindingOnActionDown && pEvent.isActionDown()) || (bindingOnActionMove && pEvent.isActionMove())) {
					boundArea = area;
				}
				return true;
			}
		}
		return false;
	}
}
