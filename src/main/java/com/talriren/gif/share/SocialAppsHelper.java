/*
 * Reports which of five fixed social app package names are not installed on the device. It copies
 * the list, then removes every name that matches an installed application's package name.
 */
package com.talriren.gif.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

public class SocialAppsHelper {

    /**
     * Filled once when the class loads and never changed afterwards, so the result keeps this
     * order.
     */
    private static final List<String> socialAppPackages = new ArrayList<>();
    static {
        socialAppPackages.add("com.facebook.katana");
        socialAppPackages.add("com.whatsapp");
        socialAppPackages.add("com.instagram.android");
        socialAppPackages.add("com.facebook.orca");
        socialAppPackages.add("com.twitter.android");
    }

    /**
     * Each call builds a new list, so callers can change the result without touching the shared
     * list.
     */
    public static List<String> getUninstalledSocialApps(Context context) {
        //make a copy of list and then find installed apps
        final List<String> copyOfSocialAppsPackagesList = new ArrayList<>();
        for (String socialAppPackage : socialAppPackages) {
            copyOfSocialAppsPackagesList.add(socialAppPackage);
        }

        // Flag 0 asks the package manager for the basic application info only, which includes the
        // package name this loop needs.
        for (ApplicationInfo applicationInfo : context.getPackageManager().getInstalledApplications(0)) {
            // Names not in the fixed list are skipped, and a name is removed from the copy only
            // once, even if it is reported more than once.
            if (socialAppPackages.contains(applicationInfo.packageName)) {
                copyOfSocialAppsPackagesList.remove(applicationInfo.packageName);
            }
        }

        return copyOfSocialAppsPackagesList;
    }
    
}
