/*
 * Holds the ad settings as static fields that any screen reads directly. Unit ids start empty and
 * every switch starts at "no" until remote values replace them. The single instance holds no state
 * of its own: each boolean read or write opens the private "ad_config" preferences through the
 * Context passed in.
 */
package adconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The ad settings in force. RemoteConfigLoader overwrites them with every non-empty remote
 * value; the screens read them. Stored flags ("icc_cklang", "firsttime_load") go through
 * getBoolean and putBoolean.
 */
public class AdConfig {
    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static AdConfig instance;

    /**
     * AdsTimingConfig.init sets this just before the remote fetch starts, so later calls return at
     * once. Nothing shown resets it, so it marks a started fetch, not a finished one.
     */
    public static boolean configLoaded = false;

    // Ad unit ids
    public static String splashAppOpenAdIds = "";
    public static String appOpenAdIds = "";
    public static String interstitialAdIds = "";
    public static String creationNativeBannerIds = "";
    public static String exitNativeAdIds = "";
    public static String languageNativeBannerIds = "";
    public static String languageBigNativeIds = "";
    public static String helpNativeBannerIds = "";
    public static String helpBigNativeIds = "";
    public static String mainNativeBannerIds = "";

    // Switches, "yes" or "no"
    public static String onlineSplashAppOpen = "no";
    public static String splashAppOpenShow = "no";
    public static String updateNow = "no";
    public static String smallNativeMainShow = "no";
    public static String exitDialogAdShow = "no";
    public static String languageBigNativeShow = "no";
    public static String languageNativeAdShow = "no";
    public static String smallNativeCreationShow = "no";
    public static String helpNativeAdShow = "no";
    public static String helpBigNativeShow = "no";
    public static String secondTimeSmallNativeMainShow = "no";
    public static String regularSmallNativeMainShow = "no";

    // Seconds the splash stays before moving on
    public static String splashCloseTimer = "3";
    /**
     * Default store link, used until a remote value replaces it.
     */
    public static String playStoreLink = "market://details?id=com.daldelin.hdvideodownloaderfast.privatevideo";
    public static String maxAdContentRating = "G";

    public static boolean updateDialogDisabled = false;
    public static boolean splashAppOpenRequested = false;

    // The one native ad held for the language screen
    public static NativeAd nativeAd;
    public static boolean nativeAdLoaded = false;
    public static boolean nativeAdLoading = false;
    public static boolean languageNativeLoaded = false;

    /**
     * Synchronized so that two threads asking at the same time still share one instance.
     */
    public static synchronized AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    /**
     * A key that was never written reads as false. On a first run "icc_cklang" is therefore false,
     * and the splash opens the language picker.
     */
    public boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /**
     * apply() writes to disk in the background, but the next getBoolean sees the new value at
     * once.
     */
    public void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
