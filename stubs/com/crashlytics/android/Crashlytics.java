// Stand-in for Crashlytics (com.crashlytics.android): logs and caught exceptions go to the log (Timber).
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;
import timber.log.Timber;

public class Crashlytics extends Kit {

    public static void log(String msg) {
        Timber.i("Crashlytics: %s", msg);
    }

    public static void logException(Throwable throwable) {
        Timber.e(throwable, "Crashlytics: caught exception");
    }

    public static class Builder {

        /**
         * Ignores core, unlike the public Builder, which uses it.
         */
        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
