/*
 * Shows a preference screen built from the home_pref XML resource; the platform PreferenceFragment
 * handles reading and storing the values.
 */
package com.talriren.gif.frag;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.talriren.gif.camera.R;

public class HomePreferenceFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.home_pref);


    }


}
