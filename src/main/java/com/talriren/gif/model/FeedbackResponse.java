package com.talriren.gif.model;

/**
 * Gson model of the feedback server's reply. The app does not read its content, so it maps no keys.
 */
public class FeedbackResponse {
}
