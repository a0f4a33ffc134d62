/*
 * Contract for a canvas item that has an id, a frame range and visibility, and that can be
 * selected, drawn, moved, scaled and rotated through its handles.
 */
package com.talriren.gif.views;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.talriren.gif.model.AttributeHolder;

public interface Item
{
	int getId();

	int getStartFrame();

	int getEndFrame();

	boolean isVisible();

	void hide();

	void updateAttributes(AttributeHolder attributes);

	RectF getDeleteHandleBounds();

	RectF getRotateHandleBounds();

	RectF getBounds();

	void draw(Canvas canvas);

	void setSelected(boolean flag);

	void move(float dx, float dy);

	void scaleAndRotate(float x, float y, float dx, float dy);
}
