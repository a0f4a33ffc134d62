/*
 * Shares the latest AttributeHolder through LiveData: sendAttributes stores it with setValue on
 * the main thread, and every active observer of getAttributes receives it when it changes.
 */
package com.talriren.gif.model.view_model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.talriren.gif.model.AttributeHolder;

public class StickerFragmentVM  extends ViewModel {
    private final MutableLiveData<AttributeHolder> attributes = new MutableLiveData<>();

    public LiveData<AttributeHolder> getAttributes() {
        return attributes;
    }
    public void sendAttributes(AttributeHolder holder) {
        attributes.setValue(holder);
    }
}
