/*
 * Sixteen action constants with no fields or methods of their own.
 */
package com.talriren.gif.model2;

public enum ActionType {
  CLOSE,
  APPLY,
  DATA,
  UPDATE,
  CREATE,
  RANGE,
  EDIT,
  SELECT,
  CREATE_TEMP,
  APPLY_1,
  CLOSE_1,
  OPEN,
  APPLY_2,
  CLOSE_2,
  DELETE,
  CLEAR,
}
