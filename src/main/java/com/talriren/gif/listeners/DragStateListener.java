package com.talriren.gif.listeners;

/**
 * Callback pair for a two-way choice: onAccept or onDecline.
 */
public interface DragStateListener {
  void onAccept();

  void onDecline();
}
