/*
 * Callback that receives the clicked view together with its integer position.
 */
package com.talriren.gif.listeners;

import android.view.View;

public interface OnItemClickListener {
  void onItemClick(View view, int position);
}
