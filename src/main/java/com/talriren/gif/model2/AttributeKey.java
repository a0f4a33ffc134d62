/*
 * Twelve attribute key constants, a plain enum with no fields or methods.
 */
package com.talriren.gif.model2;

public enum AttributeKey {
  PATH,
  TEXT,
  START_FRAME,
  END_FRAME,
  COLOR,
  ALPHA,
  FONT,
  ID,
  ACTION,
  USED,
  SIZE,
  SOURCE,
}
