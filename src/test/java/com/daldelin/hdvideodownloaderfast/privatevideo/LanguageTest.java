/*
 * Robolectric tests of the language picker that tap each of its thirteen rows, the Done button and
 * Back. They check which row is highlighted, which locale LocaleHelper applies, and which screen
 * opens next. The next screen depends on whether the picker was opened with the splash flag. The
 * language() helper builds the picker with or without that flag, and assertOnlyChosen checks all
 * rows through three parallel arrays.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.Advance_AdsHelp.ActAdvance__GOOGLEPreHelpactivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.MIXDEmo.Language.SE_LanguageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

import adconfig.AdConfig;
import locale.LocaleHelper;

public class LanguageTest extends RobolectricBase {
    /**
     * ROWS, CHECKS and CODES are parallel arrays: index j gives a row, its check mark and its
     * language code. All three must keep the same order and length, since assertOnlyChosen loops
     * over ROWS.length and indexes the other two with the same j.
     */
    private static final int[] ROWS = {R.id.row_english, R.id.row_hindi, R.id.row_spanish, R.id.row_french,
            R.id.row_indonesian, R.id.row_bengali, R.id.row_chinese, R.id.row_arabic, R.id.row_german,
            R.id.row_japanese, R.id.row_portuguese, R.id.row_russian, R.id.row_Urdu};
    private static final int[] CHECKS = {R.id.check_english, R.id.check_hindi, R.id.check_spanish, R.id.check_french,
            R.id.check_indonesian, R.id.check_bengali, R.id.check_chinese, R.id.check_arabic, R.id.check_german,
            R.id.check_japanese, R.id.check_portuguese, R.id.check_russian, R.id.check_Urdu};
    private static final String[] CODES = {"en", "hi", "es", "fr", "in", "bn", "zh", "ar", "de", "ja", "pt", "ru", "ur"};

    /**
     * Creates, starts and resumes the picker with the boolean extra "ic_neonisfromsplash". The
     * tests rely on this extra to tell the splash path from a picker opened anywhere else.
     */
    private static SE_LanguageActivity language(boolean fromSplash) {
        Intent intent = new Intent().putExtra("ic_neonisfromsplash", fromSplash);
        return Robolectric.buildActivity(SE_LanguageActivity.class, intent).setup().get();
    }

    /**
     * For every row, expects a visible check and the yellow background only at index chosen, and a
     * gone check with the white bordered background elsewhere. getCreatedFromResId gives the
     * drawable resource the background was inflated from.
     */
    private static void assertOnlyChosen(SE_LanguageActivity language, int chosen) {
        for (int j = 0; j < ROWS.length; j++) {
            assertEquals(j == chosen ? View.VISIBLE : View.GONE, language.findViewById(CHECKS[j]).getVisibility());
            int background = shadowOf(language.findViewById(ROWS[j]).getBackground()).getCreatedFromResId();
            assertEquals(j == chosen ? R.drawable.rect_yellow_curved : R.drawable.rect_white_curved_border, background);
        }
        // The expected code goes through new Locale so it is spelled the way Locale normalizes it,
        // matching the configuration it is compared to.
        String code = new Locale(CODES[chosen]).getLanguage();
        assertEquals(code, LocaleHelper.onAttach(language).getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void tappingARowHighlightsOnlyItAndSwitchesTheStoredLocale() {
        SE_LanguageActivity language = language(false);
        // Taps the rows in order, so each tap must also clear the highlight left by the one before
        // it.
        for (int i = 0; i < ROWS.length; i++) {
            language.findViewById(ROWS[i]).performClick();
            assertOnlyChosen(language, i);
        }
        // Tapping Hindi twice must leave it selected rather than toggle it off.
        language.findViewById(ROWS[1]).performClick();
        language.findViewById(ROWS[1]).performClick();
        assertOnlyChosen(language, 1);

        // A fresh home screen must pick up the stored choice, so its first locale is Hindi, the
        // last row tapped.
        daldelin_Mainactivity home = Robolectric.buildActivity(daldelin_Mainactivity.class).setup().get();
        assertEquals("hi", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void doneFromTheSplashStoresTheChoiceAndGoesOnThroughTheHelpScreenToHome() {
        SE_LanguageActivity language = language(true);
        language.findViewById(R.id.frame_done).performClick();
        assertTrue(AdConfig.getInstance().getBoolean(language, "icc_cklang"));
        assertTrue(language.isFinishing());
        assertEquals(ActAdvance__GOOGLEPreHelpactivity.class.getName(), nextStarted(language));

        ActAdvance__GOOGLEPreHelpactivity help = Robolectric.buildActivity(ActAdvance__GOOGLEPreHelpactivity.class).setup().get();
        help.findViewById(R.id.next_button).performClick();
        assertEquals(daldelin_Mainactivity.class.getName(), nextStarted(help));
    }

    @Test
    public void doneOrBackOpenedElsewhereOnlyClosesAndBackFromTheSplashOpensTheHelpScreenOnce() {
        SE_LanguageActivity language = language(false);
        language.findViewById(R.id.frame_done).performClick();
        assertTrue(language.isFinishing());
        assertNull(nextStarted(language));

        language = language(false);
        language.onBackPressed();
        assertTrue(language.isFinishing());
        assertNull(nextStarted(language));

        language = language(true);
        language.onBackPressed();
        assertTrue(language.isFinishing());
        assertEquals(ActAdvance__GOOGLEPreHelpactivity.class.getName(), nextStarted(language));
        // getNextStartedActivity removes the intent it returns, so this null proves Back started
        // the help screen only once.
        assertNull(nextStarted(language));
    }
}
