/*
 * Splash screen that shows the app version and, after a 3000 ms delay, asks for write access to
 * external storage. The delayed task calls initPermissionHelper, which builds a PermissionHelper
 * and hands it a SplashPermissionCallback. The system's permission result comes back through
 * onRequestPermissionsResult to that helper, and the callback then either opens the home screen or
 * shows the permission panel.
 */
package com.talriren.gif.activity

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import util.permission.request.PermissionHelper

import com.talriren.MyApp
import com.talriren.gif.ViewIds
import com.talriren.gif.camera.R

class SplashActivity : AppCompatActivity() {
    /**
     * Set only by initPermissionHelper; reading it earlier throws, so onRequestPermissionsResult
     * relies on a request having been made first.
     */
    lateinit var permissionHelper: PermissionHelper
        private set
    private val handler = Handler()
    private val permissionRunnable = PermissionRequestTask(this)

    fun initPermissionHelper() {
        permissionHelper = PermissionHelper(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)
        permissionHelper.request(SplashPermissionCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        (getApplication() as MyApp).component.injectSplashActivity(this)
        handler.postDelayed(permissionRunnable, 3000)

        val tv = findViewById<TextView>(ViewIds.tv_version)
        tv.text = getString(R.string.version_msg, "2.25.0 [25]-3a5ce7b", "3a5ce7b")
    }

    override fun onDestroy() {
        // Cancels the pending task so it cannot fire after the activity is gone.
        handler.removeCallbacks(permissionRunnable)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        val progressBar = findViewById<ProgressBar>(ViewIds.progressBar)
        progressBar.visibility = View.GONE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
