/*
 * Tracks when the app goes to the background and loads a fresh app-open ad on the first activity
 * start after that. Memory-trim callbacks set the background flag and activity starts clear it.
 * Every other callback is empty and exists only to satisfy the two interfaces.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.Advance_Adsopenads;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adconfig.AdConfig;

/**
 * Shows an app-open ad for AdConfig.appOpenAdIds each time the app comes back to the
 * foreground, except once after suppressNext was set (an ad click, the exit dialog).
 */
public class Advance_GOOGLECalAppOpen_Ads implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * Set by the constructor, so it points to the last instance created.
     */
    public static Advance_GOOGLECalAppOpen_Ads instance;
    /**
     * Set elsewhere; consumed by the next return to the foreground.
     */
    public static boolean suppressNext = false;

    /**
     * Starts false, so the first launch shows no ad from here.
     */
    private boolean inBackground = false;

    public Advance_GOOGLECalAppOpen_Ads(Application application) {
        instance = this;
        application.registerActivityLifecycleCallbacks(this);
        application.registerComponentCallbacks(this);
    }

    @Override
    public void onTrimMemory(int level) {
        // The system says so when the app's last screen is no longer visible.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            inBackground = true;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activity starts also happen on moves between screens; only a start after the UI was
        // hidden counts as a return.
        if (!inBackground) {
            return;
        }
        // Cleared before the suppress check, so a suppression covers exactly one return.
        inBackground = false;
        if (suppressNext) {
            suppressNext = false;
            return;
        }
        // Loaded fresh on each return. A failed load is ignored, since the callback handles only
        // success.
        AppOpenAd.load(activity, AdConfig.appOpenAdIds, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // The load is asynchronous, so the activity may have finished by the time the ad
                // arrives.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    ad.show(activity);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
