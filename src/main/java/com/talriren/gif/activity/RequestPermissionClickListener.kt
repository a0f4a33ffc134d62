/*
 * Button handler that retries the permission request from the splash screen.
 */
package com.talriren.gif.activity

import android.view.View

internal class RequestPermissionClickListener(private val owner: SplashPermissionCallback) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.getActivity().initPermissionHelper()
    }
}
