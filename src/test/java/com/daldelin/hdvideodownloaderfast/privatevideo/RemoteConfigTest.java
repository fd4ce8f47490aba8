/*
 * Tests the remote-settings path. RemoteConfigLoader.fetch reads the values served through
 * remoteConfig, copies them into static fields of AdConfig and AdsTimingConfig, and logs under the
 * tag "firebase----". Those settings then drive the splash, app-open, language and home ads. Each
 * test relies on RobolectricBase restoring those statics. It then starts a fetch or a screen,
 * idles the main looper so posted callbacks run, and checks fields, log counts, dialogs and views.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.AdvanceAct_GOOGLE_Splashactivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.Advance_Adsopenads.Advance_GOOGLECalAppOpen_Ads;
import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.Advance_Adsopenads.Advance_GOOGLESplashOpen_Ads;
import com.daldelin.hdvideodownloaderfast.privatevideo.MIXDEmo.Language.SE_LanguageActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import adconfig.AdConfig;
import adconfig.AdsTimingConfig;
import app.ads.remoteconfig.RemoteConfigLoader;

public class RemoteConfigTest extends RobolectricBase {

    /**
     * A plain Activity set up to resumed, used as the context of a fetch when no app screen is
     * needed.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Counts the entries under tag "firebase----" whose message matches exactly, so a test can
     * prove an event was logged exactly once.
     */
    private static long logged(String message) {
        return ShadowLog.getLogsForTag("firebase----").stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void fetchAppliesEachNonEmptyValueKeepsTheOthersAndStoresTheFirstLoad() throws Exception {
        // Presets the exit ids to "held" and serves an empty value for that key. The test expects
        // empty values to be skipped and non-empty ones applied: "7" becomes the int 7, "TRUE"
        // sets firstTime, and the firsttime_load flag is stored.
        AdConfig.exitNativeAdIds = "held";
        remoteConfig("ads_neon_exit_native_ad_ids", "", "ads_neonmainact_google_native_banner_ids", "main",
                "ads_neonginter_gapbetweentwointer", "7", "firsttime", "TRUE");
        Activity host = host();
        RemoteConfigLoader.fetch(host);
        // The fetch completes through work posted to the main looper, so none of the fields below
        // change until idle runs it.
        idle();
        assertEquals("held", AdConfig.exitNativeAdIds);
        assertEquals("main", AdConfig.mainNativeBannerIds);
        assertEquals(7, AdsTimingConfig.interstitialGap);
        assertTrue(AdsTimingConfig.firstTime);
        assertTrue(AdConfig.getInstance().getBoolean(host, "firsttime_load"));
        assertEquals(1, logged("remort_data_success"));
    }

    @Test
    public void failedFetchChangesNothingAndLogsTheFailure() {
        // No settings file is served here, because the base clears the property. The test expects
        // the fetch to fail: the field keeps "held", firsttime_load stays false, and each failure
        // message is logged once.
        AdConfig.mainNativeBannerIds = "held";
        Activity host = host();
        RemoteConfigLoader.fetch(host);
        idle();
        assertEquals("held", AdConfig.mainNativeBannerIds);
        assertFalse(AdConfig.getInstance().getBoolean(host, "firsttime_load"));
        assertEquals(1, logged("remort_data_failed"));
        assertEquals(1, logged("remort_data_failedtime1"));
    }

    @Test
    public void homeScreenOpenedOnItsOwnLoadsTheSettingsOnce() throws Exception {
        // Two home screens are built one after the other. A single "remort_data_loadstart" log
        // shows that only the first one started a load.
        remoteConfig("ads_neonmainact_google_native_banner_ids", "main");
        Robolectric.buildActivity(daldelin_Mainactivity.class).setup();
        idle();
        Robolectric.buildActivity(daldelin_Mainactivity.class).setup();
        idle();
        assertEquals("main", AdConfig.mainNativeBannerIds);
        assertEquals(1, logged("remort_data_loadstart"));
    }

    @Test
    public void updatePromptWaitsForTheSplashAdThenOpensTheStore() throws Exception {
        // The splash opens with the splash app-open ad enabled, so its ad dialog is showing. A
        // later fetch that asks for an update only sets updateAvailable while the ad is up,
        // because the latest dialog is still the ad. Dismissing the ad clears splashAdShowing and
        // shows the prompt, and its OK button starts an intent whose data is playstore_link.
        remoteConfig("ads_neon_online_splash_appopn", "yes", "ads_neon_splash_app_openads_ids", "splash-open");
        AdvanceAct_GOOGLE_Splashactivity splash = Robolectric.buildActivity(AdvanceAct_GOOGLE_Splashactivity.class).setup().get();
        idle();
        assertTrue(AdvanceAct_GOOGLE_Splashactivity.splashAdShowing);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        remoteConfig("ads_neon_online_splash_appopn", "no", "updatenow", "yes", "playstore_link", "market://details?id=app");
        RemoteConfigLoader.fetch(splash);
        idle();
        assertTrue(Advance_GOOGLESplashOpen_Ads.updateAvailable);
        assertSame(ad, ShadowDialog.getLatestDialog());

        ad.dismiss();
        idle();
        assertFalse(AdvanceAct_GOOGLE_Splashactivity.splashAdShowing);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.buttonok).performClick();
        assertFalse(prompt.isShowing());
        assertEquals("market://details?id=app", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void splashAdIsNotShownOnAFinishingSplash() throws Exception {
        // The splash is finished before the fetch arrives, so neither flag may become true even
        // though the ad is enabled.
        AdvanceAct_GOOGLE_Splashactivity splash = Robolectric.buildActivity(AdvanceAct_GOOGLE_Splashactivity.class).setup().get();
        splash.finish();
        remoteConfig("ads_neon_online_splash_appopn", "yes", "ads_neon_splash_app_openads_ids", "splash-open");
        RemoteConfigLoader.fetch(splash);
        idle();
        assertFalse(Advance_GOOGLESplashOpen_Ads.splashAdShown);
        assertFalse(AdvanceAct_GOOGLE_Splashactivity.splashAdShowing);
    }

    @Test
    public void appOpenAdShowsOnReturnToForegroundExceptOnceAfterSuppressNext() {
        // Sets configLoaded and the ids directly instead of fetching. The second home build must
        // reuse the same manager instance.
        AdConfig.configLoaded = true;
        AdConfig.appOpenAdIds = "app-open";
        ActivityController<daldelin_Mainactivity> home = Robolectric.buildActivity(daldelin_Mainactivity.class).setup();
        Advance_GOOGLECalAppOpen_Ads manager = Advance_GOOGLECalAppOpen_Ads.instance;
        assertNotNull(manager);
        Robolectric.buildActivity(daldelin_Mainactivity.class).setup();
        assertSame(manager, Advance_GOOGLECalAppOpen_Ads.instance);

        int shown = ShadowDialog.getShownDialogs().size();
        // Leaving the foreground is simulated by pause and stop plus TRIM_MEMORY_UI_HIDDEN. Coming
        // back must show exactly one more dialog.
        home.pause().stop();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        home.restart().resume();
        idle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        // With suppressNext set, the next return shows no dialog and clears the flag, so the
        // suppression covers one return only.
        Advance_GOOGLECalAppOpen_Ads.suppressNext = true;
        home.pause().stop();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        home.restart().resume();
        idle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertFalse(Advance_GOOGLECalAppOpen_Ads.suppressNext);
    }

    @Test
    public void languageAdIsPreloadedBySettingsThenShownBigWithMediaSizedFromTheScreen() throws Exception {
        remoteConfig("ads_neonlanguage_native_adshow", "yes", "ads_neonlanguage_native_bignative_show", "yes",
                "ads_neonlanguage_native_bignative_ids", "lang-big");
        // Building the splash loads the settings and preloads the language ad, so nativeAdLoaded
        // is already true before the picker opens.
        Robolectric.buildActivity(AdvanceAct_GOOGLE_Splashactivity.class).setup();
        idle();
        assertTrue(AdConfig.nativeAdLoaded);

        SE_LanguageActivity language = Robolectric.buildActivity(SE_LanguageActivity.class).setup().get();
        assertEquals(View.VISIBLE, language.findViewById(R.id.constraint_container).getVisibility());
        assertEquals(View.GONE, language.findViewById(R.id.linear_content).getVisibility());
        FrameLayout frame = language.findViewById(R.id.frame_ad);
        View media = frame.getChildAt(0).findViewById(R.id.ad_media);
        int screenHeight = language.getResources().getDisplayMetrics().heightPixels;
        // The media height is the larger of a fifth of the screen height and 300 px. A 1920 px
        // screen gives 384, while an 800 px screen gives 160, so the height becomes 300.
        assertEquals(Math.max(screenHeight / 5, 300), media.getLayoutParams().height);
    }

    @Test
    public void languageAdShowsSmallHidesOnFailureAndIsDroppedWhenClicked() {
        AdConfig.languageNativeAdShow = "yes";
        AdConfig.languageNativeBannerIds = "lang-small";
        SE_LanguageActivity language = Robolectric.buildActivity(SE_LanguageActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, language.findViewById(R.id.relative_small_ad).getVisibility());
        NativeAdView adView = (NativeAdView) ((ViewGroup) language.findViewById(R.id.small_ad_frame)).getChildAt(0);
        // Clicking the ad's call-to-action must drop the cached ad, clear nativeAdLoaded and set
        // suppressNext. The app-open test above shows that suppressNext skips the next app-open
        // ad.
        adView.getCallToActionView().performClick();
        assertNull(AdConfig.nativeAd);
        assertFalse(AdConfig.nativeAdLoaded);
        assertTrue(Advance_GOOGLECalAppOpen_Ads.suppressNext);

        // AdLoader fails a request with an empty ad unit id through onAdFailedToLoad. After that
        // failure the picker must hide both ad areas and clear nativeAdLoading.
        AdConfig.languageNativeBannerIds = "";
        language = Robolectric.buildActivity(SE_LanguageActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, language.findViewById(R.id.relative_small_ad).getVisibility());
        assertEquals(View.GONE, language.findViewById(R.id.constraint_container).getVisibility());
        assertFalse(AdConfig.nativeAdLoading);
    }

    @Test
    public void homeShowsTheSmallNativeAdAfterTheSplashAndTheExitDialogsBigAd() {
        AdConfig.configLoaded = true;
        AdConfig.splashAppOpenShow = "yes";
        AdConfig.smallNativeMainShow = "yes";
        AdConfig.mainNativeBannerIds = "main-small";
        AdConfig.exitDialogAdShow = "yes";
        AdConfig.exitNativeAdIds = "exit-big";
        // With splashState 1, home adds no small ad. With 2, the value the splash holds once it
        // has opened the next screen (see StartTest), home shows the small ad and preloads the
        // exit dialog's big ad.
        AdvanceAct_GOOGLE_Splashactivity.splashState = 1;
        daldelin_Mainactivity home = Robolectric.buildActivity(daldelin_Mainactivity.class).setup().get();
        idle();
        assertEquals(0, home.smallAdContainer.getChildCount());

        AdvanceAct_GOOGLE_Splashactivity.splashState = 2;
        home = Robolectric.buildActivity(daldelin_Mainactivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.small_native).getVisibility());
        assertEquals(1, home.smallAdContainer.getChildCount());
        assertEquals(1, home.bigAdContainer.getChildCount());
    }

    @Test
    public void nonNumericTimingValueKeepsItsFieldAndTheRestIsApplied() throws Exception {
        // "5s" cannot be parsed as a number, so interstitialGap keeps 4. The other two keys must
        // still be applied, and the timer must have stopped once the fetch completed.
        AdsTimingConfig.interstitialGap = 4;
        remoteConfig("ads_neonginter_gapbetweentwointer", "5s", "ads_neonginter_CountDownTimer", "9",
                "ads_neonmainact_google_native_banner_ids", "main");
        RemoteConfigLoader.fetch(host());
        idle();
        assertEquals(4, AdsTimingConfig.interstitialGap);
        assertEquals(9, AdsTimingConfig.countDownTimer);
        assertEquals("main", AdConfig.mainNativeBannerIds);
        assertFalse(RemoteConfigLoader.timerRunning);
    }

    @Test
    public void updatePromptOfALaterFetchShowsOnThatFetchsScreen() throws Exception {
        // The first fetch shows its prompt on the first activity, which is then dismissed and
        // destroyed. The second fetch must attach its prompt to the second activity: the dialog's
        // context is a wrapper whose base context is that activity.
        remoteConfig("updatenow", "yes");
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        RemoteConfigLoader.fetch(first.get());
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        first.pause().stop().destroy();

        Activity second = host();
        RemoteConfigLoader.fetch(second);
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertSame(second, ((ContextWrapper) prompt.getContext()).getBaseContext());
    }

    @Test
    public void firsttimeIsTrueOnlyForTheWordTrue() throws Exception {
        // Only the word true counts: "TRUE" set firstTime in the first test, but "yes" leaves it
        // false.
        remoteConfig("firsttime", "yes");
        RemoteConfigLoader.fetch(host());
        idle();
        assertFalse(AdsTimingConfig.firstTime);
    }

    @Test
    public void timerStopsItselfAt120Seconds() {
        RemoteConfigLoader.startTimer();
        // idleFor advances the looper's simulated clock by 130 seconds. The timer must stop at
        // 120, not 130, and log its timeout once.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(130));
        assertEquals(120, RemoteConfigLoader.elapsedSeconds);
        assertFalse(RemoteConfigLoader.timerRunning);
        assertEquals(1, logged("Remort_120_TIMEOUT"));
    }

    @Test
    public void secondFetchRestartsTheStoppedTimer() {
        Activity host = host();
        // The failed first fetch leaves the timer stopped. A second "remort_data_failedtime1" log
        // shows the second fetch ran through the same start again.
        RemoteConfigLoader.fetch(host);
        idle();
        assertFalse(RemoteConfigLoader.timerRunning);
        RemoteConfigLoader.fetch(host);
        idle();
        assertEquals(2, logged("remort_data_failedtime1"));
    }
}
