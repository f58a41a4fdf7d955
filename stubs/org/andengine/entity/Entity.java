/*
 * Stand-in for the AndEngine engine (GLES2 branch), which no registry serves: only what the game
 * calls, with no GL and no drawing. The origin is top left and y grows downwards.
 */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;

/**
 * Position, size, scale (about the centre), rotation, alpha, visibility and children. A child's
 * position is relative to its parent and scales with it; rotation is kept but not used for hit
 * tests.
 */
public class Entity {
	private float x, y, width, height, scaleX = 1, scaleY = 1, rotation, alpha = 1;
	private boolean visible = true;
	private Entity parent;
	private final List<Entity> children = new ArrayList<Entity>();
	private final List<IEntityModifier> entityModifiers = new ArrayList<IEntityModifier>();
	private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float pX) {
		x = pX;
	}

	public void setY(float pY) {
		y = pY;
	}

	public void setPosition(float pX, float pY) {
		x = pX;
		y = pY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setSize(float pWidth, float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScale(float pScale) {
		scaleX = pScale;
		scaleY = pScale;
	}

	public void setRotation(float pRotation) {
		rotation = pRotation;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float pAlpha) {
		alpha = pAlpha;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean pVisible) {
		visible = pVisible;
	}

	public Entity getParent() {
		return parent;
	}

	public int getChildCount() {
		return children.size();
	}

	public void attachChild(Entity pEntity) {
		// No parent check here: AndEngine throws IllegalStateException for an entity that already
		// has a parent, while here it is re-parented and stays listed in the old parent.
		pEntity.parent = this;
		children.add(pEntity);
	}

	public void detachChildren() {
		for (Entity child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public void registerEntityModifier(IEntityModifier pModifier) {
		entityModifiers.add(pModifier);
	}

	public void clearEntityModifiers() {
		entityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pHandler) {
		updateHandlers.add(pHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pHandler) {
		updateHandlers.remove(pHandler);
	}

	/** One engine step: update handlers, then modifiers, then this entity's own state, then the children. */
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(entityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				entityModifiers.remove(modifier);
			}
		}
		onManagedUpdate(pSecondsElapsed);
		for (Entity child : new ArrayList<Entity>(children)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
	}

	/** Left, top, right, bottom in the coordinates of the root (scene or HUD). */
	private float[] getSceneBounds() {
		float[] bounds = { 0, 0, width, height };
		for (Entity e = this; e != null; e = e.parent) {
			for (int i = 0; i < 4; i += 2) {
				bounds[i] = e.x + e.width / 2 + (bounds[i] - e.width / 2) * e.scaleX;
				bounds[i + 1] = e.y + e.height / 2 + (bounds[i + 1] - e.height / 2) * e.scaleY;
			}
		}
		return new float[] { Math.min(bounds[0], bounds[2]), Math.min(bounds[1], bounds[3]),
				Math.max(bounds[0], bounds[2]), Math.max(bounds[1], bounds[3]) };
	}

	/** False for an entity that has, or whose parent has, scale 0. */
	public boolean contains(float pX, float pY) {
		float[] b = getSceneBounds();
		return b[2] > b[0] && b[3] > b[1] && pX >= b[0] && pX <= b[2] && pY >= b[1] && pY <= b[3];
	}

	public boolean collidesWith(Entity pOther) {
		float[] a = getSceneBounds();
		float[] b = pOther.getSceneBounds();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	/** Hands a scene touch to onAreaTouched with the point in this entity's own coordinates. */
	public boolean onAreaTouchEvent(TouchEvent pEvent) {
		float[] b = getSceneBounds();
		// Rotation is not undone here, unlike AndEngine's conversion to local coordinates.
		return onAreaTouched(pEvent, (pEvent.getX() - b[0]) * width / (b[2] - b[0]),
				(pEvent.getY() - b[1]) * height / (b[3] - b[1]));
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
