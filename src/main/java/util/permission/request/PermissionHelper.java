/*
 * Wraps runtime permission requests for one host, either an activity or a fragment, and one fixed
 * request code. request checks all permissions and either reports onGranted at once or asks the
 * system. The host must then forward its onRequestPermissionsResult to this object, which sorts
 * the answer into one of three callbacks. The callback given to request is kept for that later
 * result.
 */
package util.permission.request;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Asks for a set of runtime permissions from an activity or a fragment and reports the outcome:
 * granted, denied (the system will ask again) or denied permanently (only the app's settings
 * page can grant it).
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();

        void onDeniedPermanently();
    }

    private final Activity activity;
    /**
     * Exactly one of activity and fragment is non-null, depending on which constructor was used.
     */
    private final Fragment fragment;
    private final String[] permissions;
    private final int requestCode;
    private PermissionCallback callback;

    public PermissionHelper(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.fragment = null;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public PermissionHelper(Fragment fragment, String[] permissions, int requestCode) {
        this.activity = null;
        this.fragment = fragment;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    private Activity getActivity() {
        // The fragment's activity is fetched on each call, so the fragment must be attached when
        // request or openAppSettings runs.
        return fragment != null ? fragment.getActivity() : activity;
    }

    /**
     * Reports onGranted at once when every permission is already held, else asks the system; the
     * answer arrives through onRequestPermissionsResult.
     */
    public void request(PermissionCallback callback) {
        this.callback = callback;
        boolean granted = true;
        for (String permission : permissions) {
            // Every permission is checked; one missing permission is enough to ask for the whole
            // array again.
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onGranted();
        } else if (fragment != null) {
            // Going through the fragment sends the result to the fragment's own
            // onRequestPermissionsResult, so that is where the forwarding must happen.
            fragment.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * Results for other request codes are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }
        // An empty result array counts as denied but askable, so an interrupted request ends in
        // onDenied.
        boolean denied = grantResults.length == 0;
        boolean askAgain = grantResults.length == 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                // A denied permission whose rationale flag is false cannot be asked again through
                // the dialog; a true flag means the dialog may show again.
                if (fragment != null ? fragment.shouldShowRequestPermissionRationale(permissions[i])
                        : ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    // A single askable denial is enough: with two denials where only one has a
                    // rationale, the result is onDenied, not onDeniedPermanently.
                    askAgain = true;
                }
            }
        }
        // Granted wins only when every entry was granted; otherwise askable denial takes
        // precedence over permanent denial.
        if (!denied) {
            callback.onGranted();
        } else if (askAgain) {
            callback.onDenied();
        } else {
            callback.onDeniedPermanently();
        }
    }

    /**
     * Opens the system page of this app's details, where its permissions can be switched on.
     */
    public void openAppSettings() {
        Activity host = getActivity();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", host.getPackageName(), null));
        host.startActivity(intent);
    }
}
