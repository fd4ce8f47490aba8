/*
 * Drives the launch screen from a one-second tick on the main looper. It starts the settings load
 * and leaves after the configured number of ticks, waiting longer while the splash ad is up.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.daldelin.hdvideodownloaderfast.privatevideo.MIXDEmo.Language.SE_LanguageActivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.R;
import com.daldelin.hdvideodownloaderfast.privatevideo.daldelin_Mainactivity;

import adconfig.AdConfig;
import adconfig.AdsTimingConfig;

/**
 * The launcher. Starts loading the remote ad settings, waits AdConfig.splashCloseTimer seconds
 * (and while the splash ad is on screen), then opens the language picker on a first run, else
 * the home screen.
 */
public class AdvanceAct_GOOGLE_Splashactivity extends AppCompatActivity {
    public static boolean splashAdShowing = false;
    /**
     * 0 before this screen, 1 while it waits, 2 once it leaves.
     */
    public static int splashState = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int elapsedSeconds = 0;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            // With splashCloseTimer "3", the ticks at 1 s and 2 s reschedule, and the tick at 3 s
            // moves on unless an ad is showing. While an ad shows, the tick keeps repeating every
            // second.
            if (elapsedSeconds < Integer.parseInt(AdConfig.splashCloseTimer.trim()) || splashAdShowing) {
                handler.postDelayed(this, 1000L);
                return;
            }
            splashState = 2;
            if (!AdConfig.getInstance().getBoolean(AdvanceAct_GOOGLE_Splashactivity.this, "icc_cklang")) {
                // The extra tells the language screen it was opened from the splash.
                startActivity(new Intent(AdvanceAct_GOOGLE_Splashactivity.this, SE_LanguageActivity.class).putExtra("ic_neonisfromsplash", true));
            } else {
                startActivity(new Intent(AdvanceAct_GOOGLE_Splashactivity.this, daldelin_Mainactivity.class));
            }
            // Finished so that Back from the next screen does not return here.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashState = 1;
        // Does nothing after the first call in the process.
        AdsTimingConfig.init(this);
        handler.postDelayed(tick, 1000L);
    }

    @Override
    protected void onDestroy() {
        // Without this, a pending tick could open a screen after this one is gone.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
