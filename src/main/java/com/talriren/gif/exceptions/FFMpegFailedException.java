package com.talriren.gif.exceptions;

/**
 * Exception to represent FFMpeg failure
 */
public class FFMpegFailedException extends Exception {

  /**
   * Checked exception with a message only; callers must catch or declare it.
   */
  public FFMpegFailedException(String message) {
    super(message);
  }
}
