package com.daldelin.hdvideodownloaderfast.privatevideo;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.Advance_Adsopenads.Advance_GOOGLECalAppOpen_Ads;
import com.daldelin.hdvideodownloaderfast.privatevideo.NEWWHATSAAPP.Status.WAstatusActivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.activitvidety.daldelin_SearchActivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.dvideb.DBController;
import com.daldelin.hdvideodownloaderfast.privatevideo.fragmenvidet.Downloadded_ent;
import com.daldelin.hdvideodownloaderfast.privatevideo.uivide.help_fragmeviewont;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import adconfig.AdConfig;
import dialog.RateDialog;
import video.VideoUrlRegistry;

/**
 * Robolectric tests of the home screen: searching and URL formatting, storage-permission prompts,
 * the buttons, menu and shared text that open other screens, the exit and rate dialogs, and the
 * in-app update flow. Each test sets the home activity up fresh with ad settings marked loaded,
 * then clicks views and checks the Intents, dialogs, toasts or database rows that follow. The
 * update test swaps the Play update factory for a shadow that returns a fake manager. Tests of
 * process exit replace the security manager for the length of one click.
 */
public class HomeTest extends RobolectricBase {
    /**
     * Store listing of this app's own package, expected from share-free store links: menu rating,
     * exit-dialog rating and the rate dialog.
     */
    private static final String STORE_PAGE = "market://details?id=com.daldelin.hdvideodownloaderfast.privatevideo";

    /** Lets a test hand the home screen the Play library's own testing fake. */
    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowAppUpdateManagerFactory {
        static AppUpdateManager manager;

        @Implementation
        public static AppUpdateManager create(Context context) {
            return manager;
        }
    }

    @Before
    public void settingsLoaded() {
        // Runs before every test, so each home screen starts with ad settings treated as loaded.
        AdConfig.configLoaded = true;
    }

    private static daldelin_Mainactivity home() {
        return Robolectric.buildActivity(daldelin_Mainactivity.class).setup().get();
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, or null
     * when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks a view whose job ends the process, with System.exit turned into an exception. */
    private static void clickThatExits(View view) {
        // The replacement turns System.exit into a SecurityException; the empty permission check
        // lets every other check pass, including restoring the old manager in the finally block.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            assertThrows(SecurityException.class, view::performClick);
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void searchSavesTheFormattedUrlAndOpensTheBrowserWithTheTypedText() {
        daldelin_Mainactivity home = home();
        home.urlInput.setText("example .com/v");
        home.findViewById(R.id.searchButton).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(daldelin_SearchActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("example .com/v", browser.getStringExtra("URL"));
        assertEquals("", home.urlInput.getText().toString());
        try (Cursor history = DBController.getInstance(home).getReadableDatabase().rawQuery("SELECT url, title FROM search_history", null)) {
            assertTrue(history.moveToFirst());
            assertEquals("http://example.com/v", history.getString(0));
            assertEquals("http://example.com/v", history.getString(1));
        }

        // The input was cleared by the first search, so a second click shows the empty-input toast
        // and starts nothing.
        home.findViewById(R.id.searchButton).performClick();
        assertEquals("Please enter url", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void enterSearchesOnceStoragePermissionIsGranted() {
        daldelin_Mainactivity home = home();
        home.urlInput.setText("cats");
        home.urlInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no permission granted, pressing search asks for READ_MEDIA_VIDEO; Robolectric
        // records that request as a started permission activity.
        assertEquals(READ_MEDIA_VIDEO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(READ_MEDIA_VIDEO);
        home.urlInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Once granted, the same key press searches with the raw typed text.
        assertEquals("cats", shadowOf(home).getNextStartedActivity().getStringExtra("URL"));
    }

    @Test
    public void siteStatusDownloadsAndHelpButtonsOpenTheirScreens() {
        // Legacy read and write permissions are enough for these buttons to open their screens
        // directly.
        grantStorage();
        daldelin_Mainactivity home = home();
        home.findViewById(R.id.fb_button).performClick();
        assertEquals("https://www.facebook.com", shadowOf(home).getNextStartedActivity().getStringExtra("URL"));
        home.findViewById(R.id.insta_button).performClick();
        assertEquals("https://www.instagram.com/accounts/login/", shadowOf(home).getNextStartedActivity().getStringExtra("URL"));
        home.findViewById(R.id.status_button).performClick();
        assertEquals(WAstatusActivity.class.getName(), nextStarted(home));
        home.findViewById(R.id.downloads_button).performClick();
        assertEquals(Downloadded_ent.class.getName(), nextStarted(home));
        home.findViewById(R.id.helpButton).performClick();
        assertEquals(help_fragmeviewont.class.getName(), nextStarted(home));
    }

    @Test
    public void buttonsAskForStoragePermissionAndAFinalRefusalLeadsToSettings() {
        daldelin_Mainactivity home = null;
        // A fresh home screen for each button, each asking for READ_MEDIA_VIDEO with request code
        // 1 instead of opening its screen.
        for (int button : new int[]{R.id.fb_button, R.id.insta_button, R.id.status_button, R.id.downloads_button}) {
            home = home();
            home.findViewById(button).performClick();
            assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
            assertEquals(READ_MEDIA_VIDEO, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        }
        int denied = PackageManager.PERMISSION_DENIED;
        String[] asked = {READ_MEDIA_VIDEO, READ_EXTERNAL_STORAGE};
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_MEDIA_VIDEO, true);
        // A refusal the system would still explain (rationale true) shows no dialog.
        home.onRequestPermissionsResult(1, asked, new int[]{denied, denied});
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_MEDIA_VIDEO, false);
        // A refusal with no rationale is taken as final: a dialog appears whose positive button
        // opens this app's details page in system settings.
        home.onRequestPermissionsResult(1, asked, new int[]{denied, denied});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void mediaPermissionAloneIsEnoughStoragePermission() {
        // READ_MEDIA_VIDEO by itself, without the legacy permissions, lets the status button open
        // its screen.
        shadowOf(app).grantPermissions(READ_MEDIA_VIDEO);
        daldelin_Mainactivity home = home();
        home.findViewById(R.id.status_button).performClick();
        assertEquals(WAstatusActivity.class.getName(), nextStarted(home));
    }

    @Test
    public void menuSharesTheStoreLinkRatesAndOpensThePolicy() {
        daldelin_Mainactivity home = home();
        String[] expected = {Intent.ACTION_CHOOSER, STORE_PAGE, "https://policy.example/2022/03/policy-video-downloader-story-saver-app.html"};
        // The popup is reopened for each item; item 0 is checked by its chooser action, items 1
        // and 2 by the data the started Intent carries.
        for (int item = 0; item < 3; item++) {
            home.findViewById(R.id.menuButton).performClick();
            idle();
            ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
            menu.performItemClick(null, item, item);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(expected[item], item == 0 ? opened.getAction() : opened.getDataString());
        }
    }

    @Test
    public void sharedTextOpensTheBrowserAfter200msAtStartAndWhileRunning() {
        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://v.example/a.mp4");
        ActivityController<daldelin_Mainactivity> controller = Robolectric.buildActivity(daldelin_Mainactivity.class, shared).setup();
        // Nothing starts during setup; the browser opens only after the main looper advances 200
        // ms.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("https://v.example/a.mp4", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("URL"));

        // A share arriving while the screen runs goes through newIntent and follows the same 200
        // ms delay.
        controller.newIntent(new Intent(shared).putExtra(Intent.EXTRA_TEXT, "https://v.example/b.mp4"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("https://v.example/b.mp4", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("URL"));
    }

    @Test
    public void backShowsTheFullMediaExitDialogWhoseButtonEndsTheApp() {
        // "yes" selects the exit dialog variant whose no button ends the app; pressing back also
        // sets Advance_GOOGLECalAppOpen_Ads.suppressNext.
        AdConfig.exitDialogAdShow = "yes";
        daldelin_Mainactivity home = home();
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        assertTrue(Advance_GOOGLECalAppOpen_Ads.suppressNext);
        clickThatExits(home.bottomSheetView.findViewById(R.id.tv_exit_dialog_no));
        assertTrue(home.isFinishing());
        // Ending the app also finishes the activity and clears
        // Advance_GOOGLECalAppOpen_Ads.instance.
        assertNull(Advance_GOOGLECalAppOpen_Ads.instance);
    }

    @Test
    public void backShowsThePlainExitDialogWithRateCloseAndExit() {
        daldelin_Mainactivity home = home();
        home.onBackPressed();
        home.bottomSheetView.findViewById(R.id.rateus_icon).performClick();
        assertEquals(STORE_PAGE, shadowOf(home).getNextStartedActivity().getDataString());
        // The close icon only dismisses the dialog, with the activity left running; a second back
        // press brings it up again for the cancel button, which ends the app.
        home.bottomSheetView.findViewById(R.id.exit_imageView).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        clickThatExits(home.bottomSheetView.findViewById(R.id.cancel));
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateDialogShowsOnTheSecondVisitWithStoragePermission() {
        grantStorage();
        home();
        // The first launch shows no rate dialog; the second, with storage granted, does, and its
        // button opens the store page.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateDialog);
        daldelin_Mainactivity second = home();
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.rate_button).performClick();
        assertEquals(STORE_PAGE, shadowOf(second).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(shadows = ShadowAppUpdateManagerFactory.class)
    public void availableUpdateStartsTheFlexibleFlowAndADownloadedOneOffersARestart() {
        FakeAppUpdateManager fake = new FakeAppUpdateManager(app);
        ShadowAppUpdateManagerFactory.manager = fake;
        // The fake reports an update available; on start the screen begins the flexible flow,
        // which shows the fake's confirmation dialog.
        fake.setUpdateAvailable(2);
        daldelin_Mainactivity home = home();
        idle();
        assertTrue(fake.isConfirmationDialogVisible());

        fake.userAcceptsUpdate();
        fake.downloadStarts();
        // After the user accepts and the download completes, the screen shows a restart prompt;
        // clicking RESTART brings up the fake's install splash screen.
        fake.downloadCompletes();
        idle();
        View root = home.getWindow().getDecorView();
        assertNotNull(withText(root, "App Update Almost done."));
        withText(root, "RESTART").performClick();
        idle();
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    @Test
    public void formatUrlCompletesAddressesAndSearchesForWords() {
        daldelin_Mainactivity home = home();
        assertEquals("http://example.com/ab", home.formatUrl("example .com/a b"));
        // Input already starting with one of these schemes is returned unchanged.
        for (String url : new String[]{"http://a.b", "https://a.b", "about:a.b", "javascript:a.b", "content://a.b", "file:///a.b"}) {
            assertEquals(url, home.formatUrl(url));
        }
        // A plain word becomes a video search URL for that word, with one site left out of the
        // results.
        assertEquals("https://www.google.com/search?num=20&q=cats -youtube -site:youtube.com&source=lnms&tbm=vid&sa=", home.formatUrl("cats"));
    }

    @Test
    public void videoUrlPatternsMatchVideosOnly() {
        // Patterns are read after the home screen is set up.
        home();
        String[] videos = {"https://cdn.example.com/clip.mp4?x=1", "http://v7.pstatp.com/a/origin/1", "https://r1.googlevideo.com/videoplayback", "https://x.tumblr.com/video_file/1"};
        // Not videos: an mp4 path on a social-site domain, an mp4 whose query has vframe, and an
        // HTML page.
        String[] others = {"https://www.facebook.com/clip.mp4", "https://cdn.example.com/clip.mp4?vframe=1", "https://example.com/page.html"};
        for (String url : videos) {
            assertTrue(url, VideoUrlRegistry.patterns.stream().anyMatch(url::matches));
        }
        for (String url : others) {
            assertFalse(url, VideoUrlRegistry.patterns.stream().anyMatch(url::matches));
        }
    }
}
