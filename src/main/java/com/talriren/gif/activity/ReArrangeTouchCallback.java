/*
 * Lets the user reorder items on the rearrange screen by dragging them. ItemTouchHelper calls
 * onSelectedChanged when a drag begins, onMove each time the held item crosses another, and
 * clearView when it is released. onMove reorders the adapter's backing list, which
 * ReArrangeActivity owns, and reports the move to the adapter. View holders that implement
 * DragStateListener get start and end callbacks for their own visuals.
 */
package com.talriren.gif.activity;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.talriren.gif.listeners.DragStateListener;

import timber.log.Timber;

import java.util.Collections;

class ReArrangeTouchCallback extends ItemTouchHelper.Callback {
    final ReArrangeActivity activity;

    ReArrangeTouchCallback(ReArrangeActivity reArrangeActivity) {
        this.activity = reArrangeActivity;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets the alpha to full so a view that is reused later is not left faded.
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof DragStateListener) {
            ((DragStateListener) viewHolder).onDragEnded();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag state with up, down, start and end directions; no swipe flags.
        return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            viewHolder.itemView.setAlpha(1.0f - (Math.abs(dX) / viewHolder.itemView.getWidth()));
            viewHolder.itemView.setTranslationX(dX);
            return;
        }
        // Drag and idle states keep the default drawing, which translates the view by dX and dY.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        Timber.d("moving item %s to position %s", fromPosition, toPosition);
        // There is nothing to reorder when the item is over its own slot; returning true still
        // reports the move as accepted.
        if (fromPosition == toPosition) {
            return true;
        }
        // Adjacent swaps carry the dragged item one slot at a time, so the items in between each
        // shift back by one and keep their order. For example, moving 1 to 4 swaps (1,2), (2,3),
        // (3,4), and [A,B,C,D,E] becomes [A,C,D,E,B].
        if (toPosition > fromPosition) {
            int i = fromPosition;
            while (i < toPosition) {
                Collections.swap(this.activity.adapter.getList(), i, i + 1);
                i++;
            }
        } else {
            // Moving upward walks the other way. From 3 to 1 the code swaps (2,3) then (1,2), and
            // [A,B,C,D] becomes [A,D,B,C].
            int i = fromPosition;
            while (i > toPosition) {
                Collections.swap(this.activity.adapter.getList(), i - 1, i);
                i--;
            }
        }
        // The list is reordered before the adapter is notified, so the adapter binds the new order
        // when it animates this single move.
        this.activity.adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a non-idle state signals the start of a drag; the end is reported from clearView
        // instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && (viewHolder instanceof DragStateListener)) {
            ((DragStateListener) viewHolder).onDragStarted();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
