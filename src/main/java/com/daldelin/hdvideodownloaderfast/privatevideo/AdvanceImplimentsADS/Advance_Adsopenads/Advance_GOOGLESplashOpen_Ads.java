/*
 * Loads one app-open ad when constructed and shows it over the given activity once it arrives. Its
 * callbacks set the splash's splashAdShowing flag, which keeps the splash timer waiting, and clear
 * it when the ad closes.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.Advance_Adsopenads;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.AdvanceAct_GOOGLE_Splashactivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adconfig.AdConfig;
import app.ads.remoteconfig.RemoteConfigLoader;

/**
 * The splash's app-open ad: loaded for AdConfig.splashAppOpenAdIds and shown on the splash while
 * it is alive. When it closes, a pending update prompt is shown.
 */
public class Advance_GOOGLESplashOpen_Ads {
    /**
     * Set elsewhere; read only when the ad is dismissed.
     */
    public static boolean updateAvailable = false;
    /**
     * Once true for the process, ads that load later are dropped.
     */
    public static boolean splashAdShown = false;

    public Advance_GOOGLESplashOpen_Ads(Application application, Activity activity) {
        AppOpenAd.load(application, AdConfig.splashAppOpenAdIds, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Skips showing when the splash has already moved on or an ad was already shown.
                if (activity.isFinishing() || activity.isDestroyed() || splashAdShown) {
                    return;
                }
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        splashAdShown = true;
                        AdvanceAct_GOOGLE_Splashactivity.splashAdShowing = true;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing this lets the splash's next tick move on.
                        AdvanceAct_GOOGLE_Splashactivity.splashAdShowing = false;
                        if (updateAvailable) {
                            // The pending update prompt waits until the ad is closed.
                            RemoteConfigLoader.showDialog();
                        }
                    }
                });
                ad.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // On failure splashAdShowing stays false, so the splash leaves on its timer.
                Log.e("googlesplashappopenads-", "failed " + error);
            }
        });
    }
}
