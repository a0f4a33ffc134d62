/*
 * Keeps image and text items keyed by id, draws only those whose frame range covers the current
 * frame, and lets touch gestures select, move, scale and rotate, or delete them. Items are built
 * from attribute holders, with a path attribute giving an image item and a text attribute giving a
 * text item, and are exported back as attribute holders. ACTION_DOWN picks the gesture and the
 * selected item, and ACTION_MOVE applies pointer deltas to that item. These two steps share mode,
 * the last touch point and selectedItem. Before a new item becomes selected, the old one is
 * deselected.
 */
package com.talriren.gif.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talriren.gif.model.AttributeHolder;
import com.talriren.gif.model2.AttributeKey;
import com.talriren.gif.model2.DragMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import timber.log.Timber;

/**
 * A compound view that contains a set of items (images and texts) that can be
 * added and modified using attributes. Items can be moved, rotated and deleted
 * by touch, and only the items that cover the current frame are drawn.
 */
public class CompoundView extends View {

    private Context context;

    /**
     * Set on ACTION_DOWN, read on ACTION_MOVE, and reset to IDLE on ACTION_UP or ACTION_CANCEL.
     */
    private DragMode mode = DragMode.IDLE;
    /**
     * Last pointer position, overwritten after each move step so that every step applies only its
     * own delta; for example, down at (100,50) then a move to (110,55) gives dx=10, dy=5.
     */
    private float touchX;
    private float touchY;

    private final Paint paint = new Paint();
    /**
     * Insertion order sets both drawing order (later items paint on top) and hit-testing order on
     * ACTION_DOWN.
     */
    private final LinkedHashMap<Integer, Item> items = new LinkedHashMap<>();

    private Item selectedItem;

    private int currentFrame;

    public CompoundView(Context context) {
        super(context);
        initView(context);
    }

    public CompoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CompoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        mode = DragMode.IDLE;

        paint.setColor(Color.RED);
        paint.setAlpha(100);
    }


    /**
     * Selects the item whose id is in the given attributes and updates it
     * with those attributes.
     */
    public void updateItem(AttributeHolder attributes) {

        // The ID attribute is expected to name an item already present in items, since the lookup
        // in activateItem decides selectedItem.
        final int id = attributes.getAttributeAsInt(AttributeKey.ID);

        activateItem(id);

        selectedItem.setSelected(true);
        selectedItem.updateAttributes(attributes);
        invalidate();
    }

    public LinkedHashMap<Integer, Item> getItems() {
        return items;
    }

    /**
     * Exports each image item, in insertion order, with its frame range, id and image path.
     */
    public List<AttributeHolder> getStickerItems() {

        final List<AttributeHolder> models = new ArrayList<>();

        for (Item item : items.values()) {

            if (item instanceof BitmapItem) {

                final BitmapItem bitmapItem = (BitmapItem) item;
                final AttributeHolder model = buildAttributes(item);

                model.addAttribute(AttributeKey.PATH, bitmapItem.getImagePath());
                models.add(model);
            }
        }

        return models;
    }

    /**
     * Exports each text item, in insertion order, with its frame range, id, text, color and font
     * name.
     */
    public List<AttributeHolder> getTextItems() {

        final List<AttributeHolder> models = new ArrayList<>();

        for (Item item : items.values()) {

            if (item instanceof TextItem) {

                final TextItem textItem = (TextItem) item;
                final AttributeHolder model = buildAttributes(item);

                model.addAttribute(AttributeKey.TEXT, textItem.getText());
                model.addIntAttribute(AttributeKey.COLOR, textItem.getTextColor());
                model.addAttribute(AttributeKey.FONT, textItem.getFontName());
                models.add(model);
            }
        }

        return models;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (Integer id : items.keySet()) {

            final Item item = items.get(id);

            // Both bounds are inclusive, so an item with start 3 and end 5 is drawn for frames 3,
            // 4 and 5.
            if (currentFrame >= item.getStartFrame() && currentFrame <= item.getEndFrame()) {
                item.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Starts from the base View result and becomes true when the press lands on a rotate
        // handle or an item body.
        boolean handled = super.onTouchEvent(event);

        int action = event.getAction();
        float eventX = event.getX();
        float eventY = event.getY();

        // Masking removes the pointer-index bits, so multi-touch variants fall into the same
        // cases.
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                // iterate over all items and allow the user to act with the selected item
                int deleteId = -1;

                // The loop does not stop at the first hit; the last item in order whose area
                // contains the point sets mode and selection, with its delete handle tested before
                // its rotate handle and then its body.
                for (Integer id : items.keySet()) {
                    final Item item = items.get(id);

                    // Only the id is recorded here, because removing from items while iterating
                    // its keySet would throw ConcurrentModificationException.
                    if (item.getDeleteHandleBounds().contains(eventX, eventY)) {
                        deleteId = id;
                        mode = DragMode.DELETE;
                    } else if (item.getRotateHandleBounds().contains(eventX, eventY)) {

                        if (selectedItem != null) {
                            selectedItem.setSelected(false);
                        }

                        selectedItem = item;
                        selectedItem.setSelected(true);

                        mode = DragMode.ROTATE;
                        touchX = eventX;
                        touchY = eventY;
                        handled = true;
                    } else if (item.getBounds().contains(eventX, eventY)) {

                        if (selectedItem != null) {
                            selectedItem.setSelected(false);
                        }

                        selectedItem = item;
                        selectedItem.setSelected(true);

                        mode = DragMode.MOVE;
                        touchX = eventX;
                        touchY = eventY;
                        handled = true;
                    }
                }

                // Click outside a sticker
                if (!handled) {
                    // Selection is cleared only when no gesture mode is active.
                    if (selectedItem != null && (mode == DragMode.IDLE)) {
                        selectedItem.setSelected(false);
                        selectedItem = null;
                    }
                }

                // Mode must still be DELETE, so a later item in the loop whose rotate handle or
                // body was hit overrides an earlier delete hit; only positive ids pass this check.
                if (deleteId > 0 && (mode == DragMode.DELETE)) {
                    items.remove(deleteId);
                    mode = DragMode.IDLE;
                }

                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends any gesture; the event is reported as not handled.
                mode = DragMode.IDLE;
                handled = false;
                break;

            case MotionEvent.ACTION_MOVE:

                if (mode == DragMode.MOVE) {

                    // Moves the selected item by the offset since the previous event rather than
                    // since the press.
                    float dx = eventX - touchX;
                    float dy = eventY - touchY;

                    if (selectedItem != null) {
                        selectedItem.move(dx, dy);
                        invalidate();
                    }

                    touchX = eventX;
                    touchY = eventY;
                } else if (mode == DragMode.ROTATE) {

                    // The item receives the previous point together with the offset, so it can
                    // derive scale and angle relative to that point.
                    float oldX = touchX;
                    float oldY = touchY;

                    float dx = (eventX - oldX);
                    float dy = (eventY - oldY);

                    if (selectedItem != null) {
                        selectedItem.scaleAndRotate(oldX, oldY, dx, dy);
                        invalidate();
                    }

                    touchX = eventX;
                    touchY = eventY;
                }

                // Every move event is reported as handled, even when mode is IDLE or DELETE.
                handled = true;
                break;
        }

        return handled;
    }

    /**
     * Redrawing reapplies the frame-range filter in onDraw.
     */
    public void setCurrentFrame(int frame) {
        currentFrame = frame;
        invalidate();
    }

    /**
     * A path attribute wins over a text attribute; with neither, nothing is added and -1 is
     * returned, otherwise the new item's id.
     */
    public int addItem(AttributeHolder attributes) {

        Timber.d("creating item with attributes :: %s", attributes);

        Item item;

        if (attributes.containsAttribute(AttributeKey.PATH)) {
            item = new BitmapItem(getContext());

            ((BitmapItem) item).setImage(attributes.getAttribute(AttributeKey.PATH), this);

            // The previous selection is cleared because the new item replaces it as selectedItem.
            if (selectedItem != null) {
                selectedItem.setSelected(false);
            }

            items.put(item.getId(), item);
            selectedItem = item;

        } else if (attributes.containsAttribute(AttributeKey.TEXT)) {

            item = new TextItem(this);

            ((TextItem) item).setText(attributes.getAttribute(AttributeKey.TEXT));

            if (selectedItem != null) {
                selectedItem.setSelected(false);
            }

            items.put(item.getId(), item);
            selectedItem = item;
        } else {
            Timber.e("No proper item to add to view");
            return -1;
        }

        invalidate();

        return selectedItem.getId();
    }

    /**
     * Removes all items that are currently visible.
     */
    public void removeBankItems() {

        // Ids are gathered first and removed in a second pass so the map is not changed while its
        // keySet is being iterated.
        final List<Integer> realItems = new ArrayList<>();

        for (Integer id : items.keySet()) {
            final Item item = items.get(id);
            if (item.isVisible()) realItems.add(id);
        }

        for (Integer id : realItems) {
            items.remove(id);

            Timber.d("removing item from bank for id :: %s", id);
        }
    }

    /**
     * Hides every visible item, clearing its preview state.
     */
    public void clearPreview() {

        // Items stay in the map; only visible ones are hidden.
        for (Item item : items.values()) {
            if (item.isVisible()) {
                item.hide();

                Timber.d("cleared preview mode for item :: %s", item.getId());
            }
        }
    }

    public void activateItem(int id) {
        // Runs the lookup first, then marks the result selected.
        selectItem(id);
        selectedItem.setSelected(true);
    }


    /**
     * Fills the attributes shared by both item kinds: start frame, end frame and id.
     */
    private AttributeHolder buildAttributes(Item item) {

        final AttributeHolder model = new AttributeHolder();

        model.addIntAttribute(AttributeKey.START_FRAME, item.getStartFrame());
        model.addIntAttribute(AttributeKey.END_FRAME, item.getEndFrame());
        model.addIntAttribute(AttributeKey.ID, item.getId());

        return model;
    }

    private void selectItem(Integer id) {

        // With no current selection the item is taken from the lookup directly; with a different
        // id the old item is deselected first; with the same id nothing changes.
        if (selectedItem == null) {
            selectedItem = items.get(id);
        } else if (selectedItem.getId() != id) {

            selectedItem.setSelected(false);

            selectedItem = items.get(id);
        }
    }
}
