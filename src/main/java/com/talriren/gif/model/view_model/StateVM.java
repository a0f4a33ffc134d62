/*
 * Keeps the current GifState in LiveData: select replaces it with setValue, a main-thread call,
 * and observers of getSelected are told about each new state.
 */
package com.talriren.gif.model.view_model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.talriren.gif.model.GifState;

public class StateVM extends ViewModel {
    private final MutableLiveData<GifState> selected = new MutableLiveData<GifState>();

    public LiveData<GifState> getSelected() {
        return selected;
    }

    public void select(GifState state) {
        selected.setValue(state);
    }
}
