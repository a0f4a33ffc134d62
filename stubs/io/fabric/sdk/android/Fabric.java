// Stand-in for Fabric (io.fabric.sdk.android): no crash service here; with() only logs the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;

import timber.log.Timber;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Timber.i("Fabric stand-in: %s started (logs go to the log)", kit.getClass().getSimpleName());
        }
        return new Fabric();
    }
}
