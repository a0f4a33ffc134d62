// Stand-in for Crashlytics' CrashlyticsCore and its Builder: a kit with no settings.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

/**
 * Reports no crashes, unlike Crashlytics.
 */
public class CrashlyticsCore extends Kit {

    public static class Builder {

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
