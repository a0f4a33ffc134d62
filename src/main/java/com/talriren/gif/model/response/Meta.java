package com.talriren.gif.model.response;

/**
 * Gson model of the response's "meta" object. The app does not read its content, so it maps no keys.
 */
public class Meta {
}
