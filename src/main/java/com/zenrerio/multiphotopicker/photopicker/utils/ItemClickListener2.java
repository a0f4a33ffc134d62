package com.zenrerio.multiphotopicker.photopicker.utils;

public interface ItemClickListener2<T> {
    void onClick2(T item);
}
