package com.talriren.gif.model.response;

/**
 * Gson model of the response's "pagination" object. The app does not read its content, so it maps
 * no keys.
 */
public class Pagination {
}
