/*
 * Shares one AttributeHolder through LiveData: sendAttributes stores it with setValue, a
 * main-thread call, and getAttributes exposes it read-only so observers see each replacement.
 */
package com.talriren.gif.model.view_model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.talriren.gif.model.AttributeHolder;

public class DrawToolsVM extends ViewModel {
    private final MutableLiveData<AttributeHolder> attributes = new MutableLiveData<>();

    public LiveData<AttributeHolder> getAttributes() {
        return attributes;
    }
    public void sendAttributes(AttributeHolder holder) {
        attributes.setValue(holder);
    }
}
