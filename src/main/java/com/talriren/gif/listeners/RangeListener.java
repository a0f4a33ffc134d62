/*
 * Reports a min/max Number range on change and on release, plus whether the max gap was reached.
 */
package com.talriren.gif.listeners;

public interface RangeListener {
  void onRangeChanged(Number min, Number max);

  void onMaxGapReached(boolean reached);

  void onRangeReleased(Number min, Number max);
}
