/*
 * Keeps one shared wrapper around the private app_prefs preferences file and writes boolean flags
 * into it.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored flags. */
public class PrefManager {
    private static PrefManager instance;
    private final SharedPreferences prefs;

    private PrefManager(Context context) {
        // Built from the application context, so the long-lived singleton holds no activity.
        prefs = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PrefManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefManager(context);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        prefs.edit().putBoolean(key, value).apply();
    }
}
