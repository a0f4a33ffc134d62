/*
 * Callback used to report a click on one item of type T.
 */
package com.zenrerio.multiphotopicker.photopicker.utils;

public interface ItemClickListener<T> {
    void onClick(T item);
}
