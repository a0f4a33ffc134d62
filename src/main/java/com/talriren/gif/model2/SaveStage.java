/*
 * Four save stages, declared in this order: frames, video, palette, then GIF.
 */
package com.talriren.gif.model2;

public enum SaveStage {
  SAVING_FRAMES,
  SAVING_VIDEO,
  CREATING_PALETTE,
  SAVING_GIF,
}
