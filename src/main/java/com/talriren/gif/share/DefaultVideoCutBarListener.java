/*
 * Concrete listener with an empty body; it compiles only because RangeChangeListener leaves no
 * abstract method to implement.
 */
package com.talriren.gif.share;

import com.talriren.gif.views.VideoCutBar;

public class DefaultVideoCutBarListener implements VideoCutBar.RangeChangeListener {
}
