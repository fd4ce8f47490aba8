/*
 * Tests the launcher splash. With a close timer served remotely, it applies the settings, waits
 * and opens the language picker on first run. Once a language has been stored, it opens home
 * instead.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.AdvanceAct_GOOGLE_Splashactivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.MIXDEmo.Language.SE_LanguageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import adconfig.AdConfig;

public class StartTest extends RobolectricBase {

    @Test
    public void launcherAppliesRemoteConfigThenOpensLanguagePickerOnFirstRun() throws Exception {
        // A close timer of "2": after one simulated second nothing has started, and after the
        // second one the picker has.
        remoteConfig("ads_neon_splash_CloseTimer", "2", "ads_neonmainact_google_native_banner_ids", "main-small");
        AdvanceAct_GOOGLE_Splashactivity splash = Robolectric.buildActivity(AdvanceAct_GOOGLE_Splashactivity.class).setup().get();
        idle();
        assertEquals("main-small", AdConfig.mainNativeBannerIds);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SE_LanguageActivity.class.getName(), next.getComponent().getClassName());
        // The picker must receive the splash flag, splashState must reach 2 and the splash must be
        // finishing.
        assertTrue(next.getBooleanExtra("ic_neonisfromsplash", false));
        assertEquals(2, AdvanceAct_GOOGLE_Splashactivity.splashState);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherOpensHomeOnceALanguageWasChosen() {
        // Stores "icc_cklang", the flag that Done saves in LanguageTest, before the splash is
        // built. Three simulated seconds must be enough for the splash to start home.
        AdConfig.getInstance().putBoolean(app, "icc_cklang", true);
        AdvanceAct_GOOGLE_Splashactivity splash = Robolectric.buildActivity(AdvanceAct_GOOGLE_Splashactivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(daldelin_Mainactivity.class.getName(), nextStarted(splash));
    }
}
