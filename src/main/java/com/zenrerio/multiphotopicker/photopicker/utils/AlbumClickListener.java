/*
 * Callback the picker uses to hand over the album item that was clicked; T is that item's type.
 */
package com.zenrerio.multiphotopicker.photopicker.utils;

public interface AlbumClickListener<T> {
    void onAlbumClick(T item);
}
