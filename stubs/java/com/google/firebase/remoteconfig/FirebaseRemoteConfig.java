// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config SDK).
// Values come from a local properties file instead of the Firebase backend: the path is the
// System property "firebase.remote.config" (default "stubs/firebase-remote-config.properties",
// relative to the working directory), read again each time a value is asked for.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(true);
    }

    /** Like the real SDK, a key with no value answers "". */
    public String getString(String key) {
        Properties values = new Properties();
        String path = System.getProperty("firebase.remote.config", "stubs/firebase-remote-config.properties");
        try (InputStream in = new FileInputStream(path)) {
            values.load(in);
        } catch (IOException e) {
            return "";
        }
        return values.getProperty(key, "");
    }
}
