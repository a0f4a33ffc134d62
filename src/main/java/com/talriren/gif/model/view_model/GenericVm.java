/*
 * Publishes one selected value of any type T: select stores it with setValue on the main thread,
 * and getSelected exposes it read-only to observers.
 */
package com.talriren.gif.model.view_model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class GenericVm<T>  extends ViewModel {
    private final MutableLiveData<T> selected = new MutableLiveData<T>();

    public LiveData<T> getSelected() {
        return selected;
    }

    public void select(T item) {
        selected.setValue(item);
    }
}
