/*
 * Exposes two attribute arrays as constants here; each field holds the same array reference as its
 * source, not a copy.
 */
package com.talriren.gif;

import com.talriren.gif.camera.R;

/**
 * Attribute arrays of the custom views. Their order is the index order the views read
 * (res/values/attrs.xml).
 */
public final class ViewStyleables {
  public static final int[] CenterSeekBar = R.styleable.CenterSeekBar;

  public static final int[] ProgressView = R.styleable.ProgressView;
}
