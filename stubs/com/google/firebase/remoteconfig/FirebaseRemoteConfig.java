// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: no config server here, it serves the values of the defaults xml.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> values = new HashMap<>();
    private int defaultsResId;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores the settings, unlike the library, which applies the fetch interval they carry.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    public synchronized void setDefaults(int resourceId) {
        defaultsResId = resourceId;
    }

    // There is no server to fetch from: the fetch completes at once and the defaults stay in force.
    public Task<Void> fetch() {
        return new Task<Void>() {
            @Override
            public Task<Void> addOnCompleteListener(OnCompleteListener<Void> listener) {
                listener.onComplete(this);
                return this;
            }
        };
    }

    public synchronized String getString(String key) {
        // Defaults are read on the first call only, so a later setDefaults takes no effect once
        // entries are loaded, unlike the library, where it replaces them at once.
        if (values.isEmpty()) {
            readDefaults();
        }
        String value = values.get(key);
        return value == null ? "" : value;
    }

    // Reads <defaultsMap><entry><key>..</key><value>..</value></entry>..</defaultsMap>.
    private void readDefaults() {
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(defaultsResId)) {
            String key = null;
            String value = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    values.put(key, value);
                    key = null;
                    value = null;
                }
            }
        } catch (Exception e) {
            Timber.e(e, "RemoteConfig stand-in: cannot read the defaults");
        }
    }
}
