package com.daldelin.hdvideodownloaderfast.privatevideo.MIXDEmo;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The application: holds itself and the analytics every screen logs its events to. */
public class MyApplicatioviden extends Application {
    private static MyApplicatioviden instance;
    public static FirebaseAnalytics analytics;

    public static MyApplicatioviden getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so getInstance returns null before the application is created.
        instance = this;
        // Application.onCreate runs before any activity, so the screens can use this field
        // directly.
        analytics = FirebaseAnalytics.getInstance(this);
    }
}
