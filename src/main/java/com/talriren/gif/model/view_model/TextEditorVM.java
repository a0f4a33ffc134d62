/*
 * Keeps the current AttributeHolder in LiveData; sendAttributes publishes it through setValue,
 * which must run on the main thread, and observers of getAttributes receive each replacement in
 * turn.
 */
package com.talriren.gif.model.view_model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.talriren.gif.model.AttributeHolder;

public class TextEditorVM extends ViewModel {
    private final MutableLiveData<AttributeHolder> attributes = new MutableLiveData<>();

    public LiveData<AttributeHolder> getAttributes() {
        return attributes;
    }
    public void sendAttributes(AttributeHolder holder) {
        attributes.setValue(holder);
    }
}
