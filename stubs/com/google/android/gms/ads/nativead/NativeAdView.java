// Stand-in for Google Mobile Ads (an ad service, not served with this API): see README.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The view a native ad is shown in; a tap on its call to action is the ad's click. */
public class NativeAdView extends FrameLayout {
    private View iconView, headlineView, bodyView, callToActionView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setMediaView(MediaView view) {
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Here only the call-to-action view reports a click, and it must be set first; the library
        // tracks clicks on all asset views.
        callToActionView.setOnClickListener(v -> nativeAd.listener.onAdClicked());
    }
}
