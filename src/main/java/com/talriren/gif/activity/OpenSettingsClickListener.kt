package com.talriren.gif.activity

import android.view.View

/**
 * Set only in onDeniedPermanently(); permissionHelper must already be initialized, or access throws.
 */
internal class OpenSettingsClickListener(private val owner: SplashPermissionCallback) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.getActivity().permissionHelper.openAppSettings()
    }
}
