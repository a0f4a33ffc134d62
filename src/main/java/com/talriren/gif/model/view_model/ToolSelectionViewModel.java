/*
 * Holds the currently selected ToolType in LiveData: select stores it with setValue on the main
 * thread, and observers of getSelected are told each time it changes.
 */
package com.talriren.gif.model.view_model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.talriren.gif.model2.ToolType;

public class ToolSelectionViewModel extends ViewModel {
    private final MutableLiveData<ToolType> selected = new MutableLiveData<ToolType>();

    public LiveData<ToolType> getSelected() {
        return selected;
    }

    public void select(ToolType type) {
        selected.setValue(type);
    }
}
