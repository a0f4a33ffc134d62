/*
 * Generic callback that delivers one clicked value of type T.
 */
package com.talriren.gif.listeners;

public interface SingleClickListener<T> {
  void onClick(T data);
}
