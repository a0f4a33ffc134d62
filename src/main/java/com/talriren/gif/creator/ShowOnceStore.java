/*
 * Answers true the first time a given key is asked for and false on every later call, by recording
 * a prefixed boolean flag in SharedPreferences.
 */
package com.talriren.gif.creator;

import android.content.SharedPreferences;

public class ShowOnceStore {

    private SharedPreferences prefs;

    public ShowOnceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private String key(String key) {
        return "Show_" + key;
    }

    /**
     * Only the presence of the prefixed key matters, not the stored value.
     */
    public boolean showOnce(String key) {
        if(!prefs.contains(key(key))) {
            putFlag(key(key), true);
            return true;
        }
        return false;
    }

    private void putFlag(String key, boolean value) {
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

}
