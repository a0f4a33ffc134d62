/*
 * Holds the state that every drawable item shares. Each item gets a numeric id from
 * AppUtils.nextId when it is built. It has a visibility flag that only hide changes here, and a
 * frame range that setters and updateAttributes may narrow.
 */
package com.talriren.gif.views;

import com.talriren.gif.model.AttributeHolder;
import com.talriren.gif.model2.AttributeKey;
import com.talriren.gif.share.AppUtils;

import timber.log.Timber;

public abstract class BaseItem implements Item {

	private boolean visible = true;
	
	/**
	 * The int extremes leave the frame range open on both sides until START_FRAME or END_FRAME
	 * arrives or a setter is called.
	 */
	private int startFrame = Integer.MIN_VALUE;
	private int endFrame = Integer.MAX_VALUE;
	
	private final int itemId;

	public BaseItem() {
		this.itemId = AppUtils.nextId();
		Timber.d("create new item with id ::%s",itemId);
	}

	@Override
	public int getStartFrame() {
		return startFrame;
	}

	@Override
	public int getEndFrame() {
		return endFrame;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public void hide() {
		this.visible = false;
	}

	@Override
	public int getId() {
		return itemId;
	}

	@Override
	public void updateAttributes(AttributeHolder attributes) {
		Timber.d("attributes update request with data :: %s",attributes);
		// Only keys present in the holder change anything; an absent key keeps the current frame
		// bound.
		if(attributes.containsAttribute(AttributeKey.START_FRAME)){
			setStartFrame(attributes.getAttributeAsInt(AttributeKey.START_FRAME));
		}
		if(attributes.containsAttribute(AttributeKey.END_FRAME)){
			setEndFrame(attributes.getAttributeAsInt(AttributeKey.END_FRAME));
		}
	}

	public void setStartFrame(int startFrame) {
		this.startFrame = startFrame;
	}

	public void setEndFrame(int endFrame) {
		this.endFrame = endFrame;
	}
}
