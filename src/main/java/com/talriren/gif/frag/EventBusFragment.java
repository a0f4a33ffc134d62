package com.talriren.gif.frag;

import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.e_2;

/**
 * Calls the event bus in onStart and again in onStop, once per visible period.
 */
public abstract class EventBusFragment extends Fragment {
  @Override
  public void onStart() {
    super.onStart();
    e_2.a().b(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    e_2.a().c(this);
  }
}
