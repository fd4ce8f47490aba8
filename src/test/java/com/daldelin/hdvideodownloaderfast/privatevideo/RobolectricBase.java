/*
 * Base class for the Robolectric tests. Before each test it puts every non-final static field of
 * the listed classes back to the value captured on the first run, clears the remote-settings file
 * property and keeps the application in app. remoteConfig writes settings to a properties file and
 * points FirebaseRemoteConfig.FILE_PROPERTY at it. idle, waitFor and nextStarted run the main
 * looper and read which screen an activity started.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.AdvanceAct_GOOGLE_Splashactivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.Advance_AdsHelp.ActAdvance__GOOGLEPreHelpactivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.Advance_Adsopenads.Advance_GOOGLECalAppOpen_Ads;
import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.Advance_Adsopenads.Advance_GOOGLESplashOpen_Ads;
import com.daldelin.hdvideodownloaderfast.privatevideo.MIXDEmo.Language.SE_LanguageActivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.dvideb.DBController;
import com.daldelin.hdvideodownloaderfast.privatevideo.fragmenvidet.Downloadded_ent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import adconfig.AdConfig;
import adconfig.AdsTimingConfig;
import app.ads.remoteconfig.RemoteConfigLoader;
import manager.DownloadController;
import prefs.PrefManager;

/** Runs each test on a fresh app: the app's static state is put back as it was at the start. */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricBase {
    /**
     * Only the statics of these classes are restored. A class whose static state a test changes
     * must be listed here, or its values carry over into later tests.
     */
    private static final Class<?>[] STATEFUL = {AdConfig.class, AdsTimingConfig.class, RemoteConfigLoader.class,
            AdvanceAct_GOOGLE_Splashactivity.class, Advance_GOOGLESplashOpen_Ads.class, Advance_GOOGLECalAppOpen_Ads.class,
            ActAdvance__GOOGLEPreHelpactivity.class, SE_LanguageActivity.class, daldelin_Mainactivity.class,
            Downloadded_ent.class, DownloadController.class, DBController.class, PrefManager.class, FirebaseRemoteConfig.class};
    private static Map<Field, Object> initial;
    protected Application app;

    @Before
    public void freshApp() throws Exception {
        // Captured before the first test body runs. Only each field's reference is saved, so
        // restoring reassigns the field but does not undo changes made inside an object it points
        // to.
        if (initial == null) {
            initial = new HashMap<>();
            for (Class<?> type : STATEFUL) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        // Needed because many of these fields are private; without it, get and set
                        // throw IllegalAccessException.
                        field.setAccessible(true);
                        initial.put(field, field.get(null));
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> entry : initial.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
        // With the property cleared, no settings are served unless the test calls remoteConfig
        // again.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
        app = RuntimeEnvironment.getApplication();
    }

    /** Serves these remote settings (key, value, key, value …) to the next fetches. */
    protected static void remoteConfig(String... keyValues) throws Exception {
        File file = File.createTempFile("remote_config", ".properties");
        file.deleteOnExit();
        try (FileWriter out = new FileWriter(file)) {
            // Reads the arguments as key/value pairs, each written as one "key=value" line: ("a",
            // "1", "b", "") writes "a=1" and "b=". An odd count throws
            // ArrayIndexOutOfBoundsException on the last key.
            for (int i = 0; i < keyValues.length; i += 2) {
                out.write(keyValues[i] + "=" + keyValues[i + 1] + "\n");
            }
        }
        // Set only after the writer has closed the file, so a fetch never sees a partly written
        // file. A later call points following fetches at a new file.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.getPath());
    }

    protected static void idle() {
        // Runs only the tasks already due on the main looper. Delayed tasks need idleFor to move
        // the clock forward.
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 500 times, sleeping 10 ms and idling each time, about five seconds in all.
        // The assert after the loop fails if the condition still does not hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, the class name for an explicit intent, and the
        // action otherwise. Each call consumes the intent it reads.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }
}
