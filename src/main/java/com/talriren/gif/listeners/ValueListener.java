package com.talriren.gif.listeners;

/**
 * Same min/max Number pair as RangeListener, without max-gap or release events.
 */
public interface ValueListener {
  void onValueChanged(Number min, Number max);
}
