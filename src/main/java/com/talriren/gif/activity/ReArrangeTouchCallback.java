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
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof DragStateListener) {
            ((DragStateListener) viewHolder).onDragEnded();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag state with up, down, start and end directions; no swipe flags.
        return ItemTouchHelper.Callback.makeFlag(2, 51);
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        if (i == 1) {
            viewHolder.itemView.setAlpha(1.0f - (Math.abs(f) / ((float) viewHolder.itemView.getWidth())));
            viewHolder.itemView.setTranslationX(f);
            return;
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, f, f2, i, z);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        int adapterPosition = viewHolder.getAdapterPosition();
        int adapterPosition2 = viewHolder2.getAdapterPosition();
        Timber.d("moving item %s to position %s", Integer.valueOf(adapterPosition), Integer.valueOf(adapterPosition2));
        if (adapterPosition == adapterPosition2) {
            return true;
        }
        if (adapterPosition2 > adapterPosition) {
            int i = adapterPosition;
            while (i < adapterPosition2) {
                Collections.swap(this.activity.adapter.getList(), i, i + 1);
                i++;
            }
        } else {
            int i3 = adapterPosition;
            while (i3 > adapterPosition2) {
                Collections.swap(this.activity.adapter.getList(), i3 - 1, i3);
                i3--;
            }
        }
        this.activity.adapter.notifyItemMoved(adapterPosition, adapterPosition2);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != 0 && (viewHolder instanceof DragStateListener)) {
            ((DragStateListener) viewHolder).onDragStarted();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }
}
