/*
 * Loads ad settings from Firebase Remote Config and copies each non-empty value into static fields
 * of AdConfig and AdsTimingConfig; empty values leave the current ones in place. fetch also starts
 * a one-second ticker on a shared Handler, so the outcome can be logged to analytics together with
 * the seconds it took. The ticker stops when the fetch completes or after 120 seconds. On success
 * the code may show a non-cancelable update dialog whose button opens AdConfig.playStoreLink,
 * start a splash app-open ad, and load a language-screen native ad. All state is static, so the
 * Activity last passed to fetch is the one showDialog and openStore later use.
 */
package app.ads.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.AdvanceAct_GOOGLE_Splashactivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.Advance_Adsopenads.Advance_GOOGLESplashOpen_Ads;
import com.daldelin.hdvideodownloaderfast.privatevideo.MIXDEmo.Language.SE_LanguageActivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.MIXDEmo.MyApplicatioviden;
import com.daldelin.hdvideodownloaderfast.privatevideo.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import adconfig.AdConfig;
import adconfig.AdsTimingConfig;

/**
 * Abstract with only static members, so it is used through the class and never instantiated.
 */
public abstract class RemoteConfigLoader {
    /**
     * Set by each fetch call to the Remote Config singleton, which the completion callback reads
     * values from.
     */
    public static FirebaseRemoteConfig remoteConfig;
    /**
     * The Activity from the latest fetch call; showDialog, openStore and the success branch all
     * use it, so a later fetch call redirects them to a new Activity.
     */
    public static Activity activity;
    /**
     * Ticks counted by timerTask since the last startTimer; it is appended to the analytics event
     * names, so its value becomes part of the event name itself.
     */
    public static int elapsedSeconds = 0;
    /**
     * When false, the ticker keeps rescheduling but stops counting; stopTimer clears it and fetch
     * sets it again.
     */
    public static boolean timerRunning = true;
    /**
     * The single pending ticker Runnable; kept so stopTimer and the next startTimer can remove it
     * from timerHandler.
     */
    public static Runnable timerTask;
    public static Dialog loadingDialog;
    /**
     * A no-argument Handler binds to the Looper of the thread that first loads this class, so
     * ticks run on that thread.
     */
    public static final Handler timerHandler = new Handler();
    public static boolean loaded = false;

    /**
     * Nothing here blocks; the result arrives later in onComplete, which applies the values and
     * then triggers the dialog and ad loads.
     */
    public static void fetch(Activity activity1) {
        Log.e("firebase----", "remort_data_loadstart");
        MyApplicatioviden.analytics.logEvent("remort_data_loadstart", new Bundle());

        // An earlier stopTimer left this false, and without resetting it the new ticker would run
        // but elapsedSeconds would stay at 0.
        timerRunning = true; // Ensure timer can start
        startTimer();
        // Stored before the callback can run, because the callback reads the static field rather
        // than activity1.
        activity = activity1;
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // A zero minimum interval lets every fetch reach the server instead of reusing values
        // cached within the default throttle window.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // Passing the Activity scopes the listener to it, so the Tasks API drops the listener when
        // that Activity stops and onComplete then never runs.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity1, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // Only a successful task has a result; calling getResult on a failed task would
                // throw, which is why the failure branch never reads it.
                if (task.isSuccessful()) {
                    // True when fetched values were newly activated, false when the active values
                    // were already current; unboxing this Boolean result.
                    boolean updated = task.getResult();
                    Log.e("firebase----", "remort_data_success");
                    MyApplicatioviden.analytics.logEvent("remort_data_success", new Bundle());



                    // Example: if the fetch completes 2.5 s after startTimer, the ticker has run
                    // at 0, 1 and 2 s, so elapsedSeconds is 3 and the event is named
                    // remort_data_successtime3.
                    Log.e("firebase----", "remort_data_successtime" + elapsedSeconds);
                    MyApplicatioviden.analytics.logEvent("remort_data_successtime" + elapsedSeconds, new Bundle());


                    Log.e("firebase----", "Config params updated: " + updated);

                    // Both outcomes count as success; the flag only says whether activation
                    // changed anything.
                    if (updated) {
                        MyApplicatioviden.analytics.logEvent("remort_data_updated_true", new Bundle());
                    } else {
                        MyApplicatioviden.analytics.logEvent("remort_data_updated_false", new Bundle());
                    }
                    // getString returns an empty string for a key that has neither a server value
                    // nor a default, and the checks below treat that as not set.
                    String ads_neon_app_openads_ids = remoteConfig.getString("ads_neon_app_openads_ids");
                    String ads_neon_splash_app_openads_ids = remoteConfig.getString("ads_neon_splash_app_openads_ids");
                    String ads_neon_google_interstitial_ids = remoteConfig.getString("ads_neon_google_interstitial_ids");
                    String ads_neonginter_max_inter_ads_show = remoteConfig.getString("ads_neonginter_max_inter_ads_show");
                    String ads_neonginter_gapbetweentwointer = remoteConfig.getString("ads_neonginter_gapbetweentwointer");
                    String ads_neonginter_CountDownTimer = remoteConfig.getString("ads_neonginter_CountDownTimer");
                    String firsttime = remoteConfig.getString("firsttime");
                    String ads_neon_online_splash_appopn = remoteConfig.getString("ads_neon_online_splash_appopn");
                    String ads_neonSplash_appopn_show = remoteConfig.getString("ads_neonSplash_appopn_show");
                    String ads_neon_splash_CloseTimer = remoteConfig.getString("ads_neon_splash_CloseTimer");
                    String updatenow = remoteConfig.getString("updatenow");
                    String playstore_link = remoteConfig.getString("playstore_link");
                    String ads_neon_max_ad_content_rating = remoteConfig.getString("ads_neon_max_ad_content_rating");
                    String ads_neonSNative_mainact_google_show = remoteConfig.getString("ads_neonSNative_mainact_google_show");
                    String ads_neon_creation_snative_google_banner_ids = remoteConfig.getString("ads_neon_creation_snative_google_banner_ids");
                    String ads_neon_Exit_dialog_ad_show = remoteConfig.getString("ads_neon_Exit_dialog_ad_show");
                    String ads_neon_exit_native_ad_ids = remoteConfig.getString("ads_neon_exit_native_ad_ids");
                    String ads_neonlanguage_native_bignative_show = remoteConfig.getString("ads_neonlanguage_native_bignative_show");
                    String ads_neonlanguage_native_adshow = remoteConfig.getString("ads_neonlanguage_native_adshow");

                    String ads_neonlanguage_native_banner_ids = remoteConfig.getString("ads_neonlanguage_native_banner_ids");
                    String ads_neonlanguage_native_bignative_ids = remoteConfig.getString("ads_neonlanguage_native_bignative_ids");
                    String ads_neon_SNative_creationact_google_show = remoteConfig.getString("ads_neon_SNative_creationact_google_show");
                    String ads_neonHelpAct_native_adshow = remoteConfig.getString("ads_neonHelpAct_native_adshow");
                    String ads_neonHelpAct_native_bignative_show = remoteConfig.getString("ads_neonHelpAct_native_bignative_show");
                    String ads_neonHelpAct_native_banner_ids = remoteConfig.getString("ads_neonHelpAct_native_banner_ids");
                    String ads_neonHelpAct_native_bignative_ids = remoteConfig.getString("ads_neonHelpAct_native_bignative_ids");
                    String ads_neonmainact_google_native_banner_ids = remoteConfig.getString("ads_neonmainact_google_native_banner_ids");
                    String ads_neonSECONDTIME_SNATIVE_MAINACT_SHOW = remoteConfig.getString("ads_neonSECONDTIME_SNATIVE_MAINACT_SHOW");
                    String ads_neonREGULAR_SNATIVE_MAINACT_SHOW = remoteConfig.getString("ads_neonREGULAR_SNATIVE_MAINACT_SHOW");

                    // matches("") is a regex match against an empty pattern, so it is true only
                    // for the empty string; any other text, even a single space, replaces the
                    // field.
                    if (!ads_neon_splash_app_openads_ids.matches(""))
                        AdConfig.splashAppOpenAdIds = ads_neon_splash_app_openads_ids;
                    if (!ads_neon_app_openads_ids.matches(""))
                        AdConfig.appOpenAdIds = ads_neon_app_openads_ids;
                    if (!ads_neon_google_interstitial_ids.matches(""))
                        AdConfig.interstitialAdIds = ads_neon_google_interstitial_ids;

                    // Integer.parseInt throws NumberFormatException on any non-numeric text such
                    // as "5s". Such a value is skipped like an empty one, so the field keeps its
                    // current value and the fields below are still applied.
                    try {
                        if (!ads_neonginter_max_inter_ads_show.matches(""))
                            AdsTimingConfig.maxInterstitialShows = Integer.parseInt(ads_neonginter_max_inter_ads_show);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        if (!ads_neonginter_gapbetweentwointer.matches(""))
                            AdsTimingConfig.interstitialGap = Integer.parseInt(ads_neonginter_gapbetweentwointer);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        if (!ads_neonginter_CountDownTimer.matches(""))
                            AdsTimingConfig.countDownTimer = Integer.parseInt(ads_neonginter_CountDownTimer);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // parseBoolean yields true only for "true" in any case, so a server value such
                    // as "yes" or "1" sets firstTime to false instead of being ignored.
                    if (!firsttime.matches(""))
                        AdsTimingConfig.firstTime = Boolean.parseBoolean(firsttime);


                    // Values here are kept as strings; the checks below compare them against "yes"
                    // rather than parsing them.
                    if (!ads_neon_online_splash_appopn.matches(""))
                        AdConfig.onlineSplashAppOpen = ads_neon_online_splash_appopn;

                    if (!ads_neonSplash_appopn_show.matches(""))
                        AdConfig.splashAppOpenShow = ads_neonSplash_appopn_show;

                    if (!ads_neon_splash_CloseTimer.matches(""))
                        AdConfig.splashCloseTimer = ads_neon_splash_CloseTimer;


                    if (!updatenow.matches(""))
                        AdConfig.updateNow = updatenow;

                    if (!playstore_link.matches(""))
                        AdConfig.playStoreLink = playstore_link;

                    if (!ads_neon_max_ad_content_rating.matches(""))
                        AdConfig.maxAdContentRating = ads_neon_max_ad_content_rating;

                    if (!ads_neonSNative_mainact_google_show.matches(""))
                        AdConfig.smallNativeMainShow = ads_neonSNative_mainact_google_show;

                    if (!ads_neon_creation_snative_google_banner_ids.matches(""))
                        AdConfig.creationNativeBannerIds = ads_neon_creation_snative_google_banner_ids;

                    if (!ads_neon_Exit_dialog_ad_show.matches(""))
                        AdConfig.exitDialogAdShow = ads_neon_Exit_dialog_ad_show;

                    if (!ads_neon_exit_native_ad_ids.matches(""))
                        AdConfig.exitNativeAdIds = ads_neon_exit_native_ad_ids;


                    if (!ads_neonlanguage_native_bignative_show.matches(""))
                        AdConfig.languageBigNativeShow = ads_neonlanguage_native_bignative_show;

                    if (!ads_neonlanguage_native_adshow.matches(""))
                        AdConfig.languageNativeAdShow = ads_neonlanguage_native_adshow;

                    if (!ads_neonlanguage_native_banner_ids.matches(""))
                        AdConfig.languageNativeBannerIds = ads_neonlanguage_native_banner_ids;

                    if (!ads_neonlanguage_native_bignative_ids.matches(""))
                        AdConfig.languageBigNativeIds = ads_neonlanguage_native_bignative_ids;

                    if (!ads_neon_SNative_creationact_google_show.matches(""))
                        AdConfig.smallNativeCreationShow = ads_neon_SNative_creationact_google_show;

                    if (!ads_neonHelpAct_native_adshow.matches(""))
                        AdConfig.helpNativeAdShow = ads_neonHelpAct_native_adshow;

                    if (!ads_neonHelpAct_native_bignative_show.matches(""))
                        AdConfig.helpBigNativeShow = ads_neonHelpAct_native_bignative_show;


                    if (!ads_neonHelpAct_native_banner_ids.matches(""))
                        AdConfig.helpNativeBannerIds = ads_neonHelpAct_native_banner_ids;

                    if (!ads_neonHelpAct_native_bignative_ids.matches(""))
                        AdConfig.helpBigNativeIds = ads_neonHelpAct_native_bignative_ids;

                    if (!ads_neonmainact_google_native_banner_ids.matches(""))
                        AdConfig.mainNativeBannerIds = ads_neonmainact_google_native_banner_ids;

                    if (!ads_neonSECONDTIME_SNATIVE_MAINACT_SHOW.matches(""))
                        AdConfig.secondTimeSmallNativeMainShow = ads_neonSECONDTIME_SNATIVE_MAINACT_SHOW;

                    if (!ads_neonREGULAR_SNATIVE_MAINACT_SHOW.matches(""))
                        AdConfig.regularSmallNativeMainShow = ads_neonREGULAR_SNATIVE_MAINACT_SHOW;


                    // Stopped after all fields are set; the elapsed time was already logged above,
                    // so this only halts the ticker.
                    stopTimer();


                    // Written only the first time a load succeeds; later successes see true and
                    // skip the write.
                    if (!AdConfig.getInstance().getBoolean(activity, "firsttime_load")) {
                        AdConfig.getInstance().putBoolean(activity, "firsttime_load", true);
                    }

                    Log.e("firebase----", "ads_neon_app_openads_ids---" + AdConfig.appOpenAdIds);
                    Log.e("firebase----", "ads_neon_splash_app_openads_ids---" + AdConfig.splashAppOpenAdIds);
                    Log.e("firebase----", "ads_neon_google_interstitial_ids---" + AdConfig.interstitialAdIds);
                    Log.e("firebase----", "ads_neonginter_max_inter_ads_show---" + AdsTimingConfig.maxInterstitialShows);
                    Log.e("firebase----", "ads_neonginter_gapbetweentwointer---" + AdsTimingConfig.interstitialGap);
                    Log.e("firebase----", "ads_neonginter_CountDownTimer---" + AdsTimingConfig.countDownTimer);
                    Log.e("firebase----", "firsttime---" + AdsTimingConfig.firstTime);

                    Log.e("firebase----", "ads_neon_online_splash_appopn---" + AdConfig.onlineSplashAppOpen);
                    Log.e("firebase----", "ads_neonSplash_appopn_show---" + AdConfig.splashAppOpenShow);
                    Log.e("firebase----", "ads_neon_splash_CloseTimer---" + AdConfig.splashCloseTimer);

                    Log.e("firebase----", "updatenow---" + AdConfig.updateNow);
                    Log.e("firebase----", "playstore_link---" + AdConfig.playStoreLink);
                    Log.e("firebase----", "ads_neon_max_ad_content_rating---" + AdConfig.maxAdContentRating);
                    Log.e("firebase----", "ads_neonSNative_mainact_google_show---" + AdConfig.smallNativeMainShow);
                    Log.e("firebase----", "ads_neon_creation_snative_google_banner_ids---" + AdConfig.creationNativeBannerIds);
                    Log.e("firebase----", "ads_neon_Exit_dialog_ad_show---" + AdConfig.exitDialogAdShow);
                    Log.e("firebase----", "ads_neon_exit_native_ad_ids---" + AdConfig.exitNativeAdIds);
                    Log.e("firebase----", "ads_neonmainact_google_native_banner_ids---" + AdConfig.mainNativeBannerIds);

                    Log.e("firebase----", "ads_neonlanguage_native_adshow---" + AdConfig.languageNativeAdShow);
                    Log.e("firebase----", "ads_neonlanguage_native_bignative_show---" + AdConfig.languageBigNativeShow);
                    Log.e("firebase----", "ads_neonlanguage_native_banner_ids---" + AdConfig.languageNativeBannerIds);
                    Log.e("firebase----", "ads_neonlanguage_native_bignative_ids---" + AdConfig.languageBigNativeIds);

                    Log.e("firebase----", "ads_neonREGULAR_SNATIVE_MAINACT_SHOW---" + AdConfig.regularSmallNativeMainShow);
                    Log.e("firebase----", "ads_neonSECONDTIME_SNATIVE_MAINACT_SHOW---" + AdConfig.secondTimeSmallNativeMainShow);
                    Log.e("firebase----", "ads_neonHelpAct_native_adshow---" + AdConfig.helpNativeAdShow);
                    Log.e("firebase----", "ads_neonHelpAct_native_bignative_show---" + AdConfig.helpBigNativeShow);
                    Log.e("firebase----", "ads_neonHelpAct_native_banner_ids---" + AdConfig.helpNativeBannerIds);
                    Log.e("firebase----", "ads_neonHelpAct_native_bignative_ids---" + AdConfig.helpBigNativeIds);
                    Log.e("firebase----", "ads_neon_SNative_creationact_google_show---" + AdConfig.smallNativeCreationShow);


                    // Tests the freshly fetched string, not AdConfig.updateNow, so a default kept
                    // from an empty server value never triggers the dialog.
                    if (updatenow.equals("yes")) {
                        // Set whether or not the dialog is shown, so the splash ad code can see an
                        // update is available even when one of the checks below suppresses the
                        // dialog.
                        Advance_GOOGLESplashOpen_Ads.updateAvailable = true;
                        // The dialog is skipped if the Activity is finishing, if
                        // AdConfig.updateDialogDisabled is set, or while a splash ad is showing.
                        if (!activity.isFinishing()) {
                            if (!AdConfig.updateDialogDisabled) {
                                if (!AdvanceAct_GOOGLE_Splashactivity.splashAdShowing) {
                                    showDialog();
                                }
                            }
                        }
                    }


                    // Unlike the update check, this reads the AdConfig field, so a value kept from
                    // before still starts the ad when the server sends an empty string.
                    if (AdConfig.onlineSplashAppOpen.matches("yes")) {
                        // The two flags are reset before the constructor runs so it starts from a
                        // not-yet-shown, requested state.
                        Advance_GOOGLESplashOpen_Ads.splashAdShown = false;
                        Log.d("googlesplashappopenads-", "from splash init");
                        AdConfig.splashAppOpenRequested = true;
                        // The new instance is not stored here; the application context and the
                        // current Activity are passed to it.
                        new Advance_GOOGLESplashOpen_Ads(MyApplicatioviden.getInstance(), activity);
                    }


                    // Loads only when language ads are on and the icc_cklang flag is false; the
                    // big-native switch picks which id string to pass.
                    if (AdConfig.languageNativeAdShow.equals("yes")) {
                        if (!AdConfig.getInstance().getBoolean(activity, "icc_cklang")) {
                            if (AdConfig.languageBigNativeShow.equals("yes")) {
                                SE_LanguageActivity.loadLanguageAd(AdConfig.languageBigNativeIds, activity);
                            } else {
                                SE_LanguageActivity.loadLanguageAd(AdConfig.languageNativeBannerIds, activity);
                            }
                        }
                    }


                } else {
                    // Stopped before logging so the failure time below is the value at completion.
                    stopTimer();
                    Log.e("firebase----", "remort_data_failed");
                    MyApplicatioviden.analytics.logEvent("remort_data_failed", new Bundle());

                    // Example: a failure reported 4.2 s after startTimer logs
                    // remort_data_failedtime5, after ticks at 0 through 4 s.
                    Log.e("firebase----", "remort_data_failedtime" + elapsedSeconds);
                    MyApplicatioviden.analytics.logEvent("remort_data_failedtime" + elapsedSeconds, new Bundle());
                }
            }
        });
    }


    /**
     * Uses the Activity from the latest fetch; the link is read at call time, so it reflects the
     * last applied value.
     */
    public static void openStore() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(AdConfig.playStoreLink));
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any exception from the first attempt, such as no app handling the view intent, falls
            // back to a browser selector; an exception here is not caught and propagates to the
            // caller.
            e.printStackTrace();
            String url = AdConfig.playStoreLink;
            // The selector intent asks the system for an app in the browser category and passes
            // the same link as data.
            Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }

    /**
     * The dialog is dismissed before the store opens; because it is non-cancelable, this button is
     * the only dismiss path in this code.
     */
    private static void onDialogButtonClick(View view) {
        loadingDialog.dismiss();
        openStore();
    }

    /**
     * One Dialog is reused across calls for the same activity. When a later fetch has passed
     * another activity, a new Dialog is made on it, so the dialog never shows on a window that is
     * gone.
     */
    public static void showDialog() {
        if (loadingDialog == null || loadingDialog.getOwnerActivity() != activity) {
            loadingDialog = new Dialog(activity);
            loadingDialog.setOwnerActivity(activity);
        }
        // The layout is set on every call, including reuse, so findViewById below always resolves
        // the button in the current content.
        loadingDialog.setContentView(R.layout.update);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        // The dialog spans the screen width.
        loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background leaves only the layout's own background visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        // Prevents a second show when fetch succeeds again while the dialog is still on screen.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The listener is attached after show; clicks arrive only on later events, so the order
        // has no effect.
        loadingDialog.findViewById(R.id.buttonok).setOnClickListener(view -> onDialogButtonClick(view));
    }


    /**
     * Each call removes the earlier task before it builds and posts a new Runnable, so only one
     * task ticks and stopTimer, which removes timerTask, always reaches it.
     */
    public static void startTimer() {
        // Reset the timer-related variables
        elapsedSeconds = 0;
        // Removing the old task first keeps two Runnables from ticking at once, which would double
        // the count.
        if (timerTask != null) {
            timerHandler.removeCallbacks(timerTask);
        }

        // Each run logs, checks the limit, counts if allowed, and reposts itself one second later.
        timerTask = new Runnable() {
            @Override
            public void run() {
                // Log the seconds part of the elapsed time
                int absSeconds = elapsedSeconds % 60;
                // Only seconds within the minute are shown; example: 75 elapsed ticks log as
                // timeaaa15.
                String displayTime = String.format(Locale.getDefault(), "%02d", absSeconds);
                Log.e("firebase----", "timeaaa" + displayTime);

                // The check comes before the increment, so the timeout fires on the 121st run,
                // about 120 s after the post, and stopTimer leaves elapsedSeconds at 120.
                if (elapsedSeconds == 120) {
                    Log.e("firebase----", "Remort_120_TIMEOUT");
                    // This stops only the ticker; the pending fetch is not cancelled and can still
                    // complete and log with 120.
                    stopTimer();
                    return;
                }

                // Count only while the timer is running
                if (timerRunning) {
                    // Counting is skipped while timerRunning is false, yet the task still reposts
                    // itself below.
                    elapsedSeconds++;
                }

                // Schedule the next task
                timerHandler.postDelayed(this, 1000L); // Update every second
            }
        };

        // post runs the first tick on the Handler's next loop turn, not inside this call.
        timerHandler.post(timerTask); // Start immediately
    }

    /**
     * timerTask is not cleared, so a repeat call removes nothing further, and the next startTimer
     * removes it again without harm.
     */
    public static void stopTimer() {
        if (timerHandler != null && timerTask != null) {
            // timerRunning is set to false only when a task exists; with no prior startTimer it
            // keeps its value.
            timerRunning = false;
            // Removes any pending post of the ticker, so no further counting or logging happens
            // until startTimer runs again.
            timerHandler.removeCallbacks(timerTask);
        }
    }


}
