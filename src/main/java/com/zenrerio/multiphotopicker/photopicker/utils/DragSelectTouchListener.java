/*
 * Turns a press-and-drag over a RecyclerView into range selection. setStartSelectPosition arms the
 * listener and fixes the anchor, and while armed it intercepts every touch. Each move over an item
 * calls updateRange, which reports through the select listener which positions to unselect and
 * which to select. Up or cancel disarms it, and the next setStartSelectPosition resets the range.
 */
package com.zenrerio.multiphotopicker.photopicker.utils;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * After setStartSelectPosition (a long press), dragging over the grid selects every item from the
 * start position to the one under the finger, and unselects items the range no longer covers.
 * Lifting the finger ends the drag.
 */
public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    public interface onSelectListener {
        void onSelectChange(int start, int end, boolean isSelected);
    }

    /**
     * Called without a null check during a drag, so it must be set before setStartSelectPosition.
     */
    private onSelectListener selectListener;
    private boolean active;
    private int startPosition = RecyclerView.NO_POSITION;
    private int rangeStart;
    private int rangeEnd;

    public void setSelectListener(onSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * The range starts as the single anchor item; nothing is reported until the finger reaches
     * another position.
     */
    public void setStartSelectPosition(int position) {
        active = true;
        startPosition = position;
        rangeStart = position;
        rangeEnd = position;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // While armed, every event is claimed, so the RecyclerView does not scroll and
        // onTouchEvent receives the drag.
        return active;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!active) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                // Over a gap between cells, or outside them, no child is found and the range stays
                // as it was.
                if (child != null) {
                    int position = rv.getChildAdapterPosition(child);
                    // Views without an adapter position, such as ones being removed, are skipped.
                    if (position != RecyclerView.NO_POSITION) {
                        updateRange(position);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only disarms; the stored range stays until the next setStartSelectPosition.
                active = false;
                break;
        }
    }

    private void updateRange(int position) {
        // Example: anchor 5, current range 5..9, finger moves to 7, so the new range is 5..7.
        // rangeEnd 9 > 7 unselects 8..9, then 5..7 is selected. If the finger then goes to 3, the
        // new range is 3..5: 6..7 is unselected and 3..5 is selected.
        int newStart = Math.min(startPosition, position);
        int newEnd = Math.max(startPosition, position);
        if (newStart == rangeStart && newEnd == rangeEnd) {
            return;
        }
        if (rangeStart < newStart) {
            selectListener.onSelectChange(rangeStart, newStart - 1, false);
        }
        if (rangeEnd > newEnd) {
            selectListener.onSelectChange(newEnd + 1, rangeEnd, false);
        }
        // The whole current range is reported as selected each time, not just the added positions.
        selectListener.onSelectChange(newStart, newEnd, true);
        rangeStart = newStart;
        rangeEnd = newEnd;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
