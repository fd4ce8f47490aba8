/*
 * Walks the app's start-up path from the launcher splash and prints the visible text of each
 * screen it reaches. It taps Done on the language picker and Next on the help screen. It then
 * waits up to 60 simulated seconds for the screen to start another, builds that activity from the
 * intent and repeats until the home screen appears.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.AdvanceAct_GOOGLE_Splashactivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.Advance_AdsHelp.ActAdvance__GOOGLEPreHelpactivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.MIXDEmo.Language.SE_LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app from its launcher under Robolectric (README: "Start the app") and prints each
 * screen it opens with the text on it, tapping Done on the language picker and Next on the
 * help screen, until the home screen. Not a test: run it with JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(AdvanceAct_GOOGLE_Splashactivity.class).setup().get();
        while (true) {
            // Runs pending main-looper work first, so the printed text is what the screen shows
            // once it has settled.
            shadowOf(getMainLooper()).idle();
            System.out.println("== " + screen.getClass().getSimpleName() + " ==");
            print(screen.getWindow().getDecorView());
            // The home screen ends the walk, after its text has been printed.
            if (screen instanceof daldelin_Mainactivity) {
                return;
            }
            if (screen instanceof SE_LanguageActivity) {
                System.out.println("(tap Done)");
                screen.findViewById(R.id.frame_done).performClick();
            } else if (screen instanceof ActAdvance__GOOGLEPreHelpactivity) {
                System.out.println("(tap Next)");
                screen.findViewById(R.id.next_button).performClick();
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Advances the simulated clock one second at a time, for screens such as the splash
            // that start the next screen after a timer. It gives up after 60 seconds.
            for (int seconds = 0; next == null && seconds < 60; seconds++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = shadowOf(screen).getNextStartedActivity();
            }
            // If nothing was started, or the intent names no component, this line throws
            // NullPointerException and ends the run.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Builds the activity from the started intent itself, so extras such as the splash
            // flag reach the new screen.
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    /**
     * Prints the non-empty text of each TextView depth-first. isShown is false when the view or
     * any of its ancestors is not visible, so a hidden subtree is skipped as a whole.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
