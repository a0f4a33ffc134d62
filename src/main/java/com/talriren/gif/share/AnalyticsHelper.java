/*
 * Logs a Crashlytics Answers custom event named by eventType, with eventValue stored under a
 * single attribute called clicked.
 */
package com.talriren.gif.share;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

public class AnalyticsHelper {

    public static void logCustomEvent(String eventType, String eventValue) {
        Answers.getInstance().logCustom(new CustomEvent(eventType).putCustomAttribute("clicked", eventValue));
    }
}
