// Stand-in for Google Mobile Ads (an ad service, not served with this API): see README.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

/** A loaded native ad: the stand-in's ad has a headline, a body and a call to action, no icon. */
public class NativeAd {
    private final String adUnitId;
    final AdListener listener;

    public NativeAd(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public String getHeadline() {
        // Fixed text here; the library returns the loaded ad's own headline.
        return "Test ad";
    }

    public String getBody() {
        return "Ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
