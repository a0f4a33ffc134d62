/*
 * Reacts to the storage permission outcome on the splash screen. A grant opens the home activity
 * in a fresh task. A denial reveals the permission panel and hides the progress bar, and the
 * panel's button either re-requests the permission or, after a permanent denial, opens the app's
 * settings. Click listeners reach back to the activity through getActivity.
 */
package com.talriren.gif.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import util.permission.request.PermissionHelper

import com.talriren.gif.ViewIds
import com.talriren.gif.camera.R

import timber.log.Timber

class SplashPermissionCallback internal constructor(private val activity: SplashActivity) : PermissionHelper.PermissionCallback {

    /**
     * Exposes the activity to the click listeners created here.
     */
    fun getActivity(): SplashActivity {
        return activity
    }

    override fun onDenied() {
        Timber.d("onPermissionDenied called!!")
        val llPermission = activity.findViewById<LinearLayout>(ViewIds.llPermission)
        llPermission.visibility = View.VISIBLE
        activity.findViewById<TextView>(ViewIds.tvPermissionDescription).setText(R.string.normal_storage_permission)
        // Each retry goes through initPermissionHelper, which replaces the helper and registers a
        // new callback.
        activity.findViewById<Button>(ViewIds.btnPermission).setOnClickListener(RequestPermissionClickListener(this))
        val progressBar = activity.findViewById<ProgressBar>(ViewIds.progressBar)
        progressBar.visibility = View.GONE
    }

    override fun onGranted() {
        Timber.d("Permission granted")
        val i = Intent(activity, HomeActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the splash screen from the back stack.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(i)
    }

    override fun onDeniedPermanently() {
        Timber.d("onPermissionDeniedBySystem called!!")
        val llPermission = activity.findViewById<LinearLayout>(ViewIds.llPermission)
        llPermission.visibility = View.VISIBLE
        // Only this path changes the button label.
        activity.findViewById<Button>(ViewIds.btnPermission).setText(R.string.splash_button_text)
        activity.findViewById<TextView>(ViewIds.tvPermissionDescription).setText(R.string.extended_storage_permission)
        activity.findViewById<Button>(ViewIds.btnPermission).setOnClickListener(OpenSettingsClickListener(this))
        val progressBar = activity.findViewById<ProgressBar>(ViewIds.progressBar)
        progressBar.visibility = View.GONE
    }
}
