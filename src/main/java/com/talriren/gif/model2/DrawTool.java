/*
 * Three drawing modes: eraser, brush and a tools-fragment state, with no behavior.
 */
package com.talriren.gif.model2;

public enum DrawTool {
  ERASER,
  BRUSH,
  TOOLS_FRAG
}
