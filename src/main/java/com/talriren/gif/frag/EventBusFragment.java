/*
 * Keeps each subclass registered with the default EventBus only between onStart and onStop.
 */
package com.talriren.gif.frag;

import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;

public abstract class EventBusFragment extends Fragment {
  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }
}
