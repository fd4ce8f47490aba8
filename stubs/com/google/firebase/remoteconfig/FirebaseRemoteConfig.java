// Stand-in for Firebase Remote Config (a server, not served in Maven Central): see README.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Remote settings. The "server" is a properties file named by the system property
 * remote.config.file; fetchAndActivate reads it and makes its values active. With no such file
 * the fetch fails and the active values stay.
 */
public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "remote.config.file";
    private static FirebaseRemoteConfig instance;
    private final Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Settings are ignored here; the library applies them, such as the minimum fetch interval.
        return Tasks.forResult(null);
    }

    /** The task's result says whether the activated values differ from those active before. */
    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null) {
            return Tasks.forException(new IOException("no remote config template: " + FILE_PROPERTY + " is not set"));
        }
        Properties fetched = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            fetched.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        synchronized (active) {
            boolean updated = !fetched.equals(active);
            active.clear();
            active.putAll(fetched);
            return Tasks.forResult(updated);
        }
    }

    /** The active value of key, or "" for a key the template does not hold. */
    public String getString(String key) {
        synchronized (active) {
            return active.getProperty(key, "");
        }
    }
}
