/*
 * Keeps one AttributeHolder in LiveData: sendAttributes publishes it with setValue on the main
 * thread, and getAttributes hands observers a read-only view of each newest holder.
 */
package com.talriren.gif.model.view_model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.talriren.gif.model.AttributeHolder;

public class StickerEditorVM extends ViewModel {

    private final MutableLiveData<AttributeHolder> attributes = new MutableLiveData<>();

    public LiveData<AttributeHolder> getAttributes() {
        return attributes;
    }
    public void sendAttributes(AttributeHolder holder) {
        attributes.setValue(holder);
    }
}
