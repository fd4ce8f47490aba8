/*
 * Shows a native ad that loadAd fetched earlier, possibly from another screen, through the static
 * field, plus a Next button to the home screen.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.Advance_AdsHelp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldelin.hdvideodownloaderfast.privatevideo.R;
import com.daldelin.hdvideodownloaderfast.privatevideo.daldelin_Mainactivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** The help screen shown before the home screen: a short help text, its native ad, and Next. */
public class ActAdvance__GOOGLEPreHelpactivity extends AppCompatActivity {
    /**
     * Static, so one loaded ad outlives the screen that asked for it and is reused on each visit.
     */
    static NativeAd nativeAd;

    /** Loads and keeps the native ad this screen shows. */
    public static void loadAd(String adUnitId, Activity activity) {
        // Only stores the ad when it arrives. A screen already open at that moment does not show
        // it, because showAd runs only in onCreate.
        new AdLoader.Builder(activity, adUnitId).forNativeAd(ad -> nativeAd = ad).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prehelp);
        showAd();
        findViewById(R.id.next_button).setOnClickListener(v -> {
            startActivity(new Intent(this, daldelin_Mainactivity.class));
            // Finished so that Back from the home screen does not return here.
            finish();
        });
    }

    void showAd() {
        if (nativeAd == null) {
            // No ad loaded yet: the frame keeps its layout content.
            return;
        }
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_small_ad_purchase, null);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        // The views are registered with the ad view so the SDK can track them; the text is filled
        // in before setNativeAd binds the ad.
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
        FrameLayout frame = findViewById(R.id.prehelp_ad_frame);
        // Clears the frame so the ad is never added twice.
        frame.removeAllViews();
        frame.addView(adView);
    }
}
