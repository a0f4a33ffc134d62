/*
 * Empty marker type: it holds no data, and only its type carries meaning.
 */
package com.talriren.gif.model.events;

public class StoragePermissionEvent {}
