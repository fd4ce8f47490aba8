package adconfig;

import android.app.Activity;
import android.content.Context;

import app.ads.remoteconfig.RemoteConfigLoader;

/** Interstitial timing from the remote settings, and the one start of their loading. */
public class AdsTimingConfig {
    public static int maxInterstitialShows = 0;
    public static int interstitialGap = 0;
    public static int countDownTimer = 0;
    public static boolean firstTime = true;

    /** Loads the remote ad settings once per process, for the activity that asks first. */
    public static void init(Context context) {
        if (AdConfig.configLoaded) {
            return;
        }
        // Set before the fetch rather than after it, so only the first caller in the process
        // starts one.
        AdConfig.configLoaded = true;
        // The context must be an Activity, or this cast throws ClassCastException.
        RemoteConfigLoader.fetch((Activity) context);
    }
}
