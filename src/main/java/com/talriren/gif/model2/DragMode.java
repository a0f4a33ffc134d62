/*
 * Four drag states: IDLE, MOVE, DELETE and ROTATE, with no behavior.
 */
package com.talriren.gif.model2;

public enum DragMode {
  IDLE,
  MOVE,
  DELETE,
  ROTATE,
}
