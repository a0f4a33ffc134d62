/*
 * Holds one selected AttributeHolder in LiveData: select replaces it with setValue on the main
 * thread, and getSelected gives observers a read-only view that reports every new selection.
 */
package com.talriren.gif.model.view_model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.talriren.gif.model.AttributeHolder;

public class TextAttributeEditorFragmentVM extends ViewModel {
    private final MutableLiveData<AttributeHolder> selected = new MutableLiveData<AttributeHolder>();

    public LiveData<AttributeHolder> getSelected() {
        return selected;
    }

    public void select(AttributeHolder item) {
        selected.setValue(item);
    }
}
