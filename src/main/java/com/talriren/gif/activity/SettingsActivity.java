/*
 * Shows the settings screen by inflating the settings layout on top of the base activity.
 */
package com.talriren.gif.activity;

import android.os.Bundle;

import com.talriren.gif.camera.R;

public class SettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }
}
