/*
 * Two no-argument callbacks; any state about the drag is kept by the implementer.
 */
package com.talriren.gif.listeners;

/**
 * Callback pair for a dragged row: onDragStarted when it is picked up, onDragEnded when it is let go.
 */
public interface DragStateListener {
  void onDragEnded();

  void onDragStarted();
}
