package com.talriren.gif.listeners;

/**
 * Same min/max Number pair as RangeListener, without enable or release events.
 */
public interface ValueListener {
  void onValueChanged(Number min, Number max);
}
