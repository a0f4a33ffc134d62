/*
 * Editor tools; EditPanelFragment maps each one to a panel, and EDIT to ReArrangeActivity.
 */
package com.talriren.gif.model2;

public enum ToolType {
  ADJUST,
  FILTER,
  SPEED,
  EDIT,
  TEXT,
  STICKER,
  FRAME,
  CROP,
  DRAW,
}
