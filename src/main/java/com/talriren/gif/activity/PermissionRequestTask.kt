/*
 * Deferred task that makes the splash activity start its permission request.
 */
package com.talriren.gif.activity

internal class PermissionRequestTask(private val activity: SplashActivity) : Runnable {

    override fun run() {
        activity.initPermissionHelper()
    }
}
