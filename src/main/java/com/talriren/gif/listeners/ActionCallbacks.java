package com.talriren.gif.listeners;

/**
 * Callback pair for a two-way choice: onAccept or onDecline.
 */
public interface ActionCallbacks {
  void onAccept();

  void onDecline();
}
