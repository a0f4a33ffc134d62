// Stand-in for Answers (com.crashlytics.android.answers): custom events go to the log (Timber).
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;
import timber.log.Timber;

public class Answers extends Kit {

    private static final Answers INSTANCE = new Answers();

    /**
     * Fixed instance here; the public one returns Fabric's kit.
     */
    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Timber.i("Answers: %s", event);
    }
}
