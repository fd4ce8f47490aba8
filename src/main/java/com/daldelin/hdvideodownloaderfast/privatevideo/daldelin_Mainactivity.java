/*
 * Runs the home screen of a video downloader. initView lays out the screen, picks whether to load
 * a small native ad from the AdConfig flags, starts the Play Core update check and builds the exit
 * bottom sheet, and initListener then wires the buttons, so it must run after initView has set the
 * layout. Most entry points (status, downloads, the two preset sites and Enter in the URL box)
 * first need storage permission; without it they request it, and onRequestPermissionsResult sends
 * a user who has refused for good to app settings. Typed or shared text is forwarded as the "URL"
 * extra to daldelin_SearchActivity, and typed text is also saved to search history through
 * DBController. The back key never closes the screen; it opens the exit sheet, whose exit button
 * ends the whole process.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import adconfig.AdConfig;
import adconfig.AdsTimingConfig;

import base.BaseActivity;

import dialog.RateDialog;

import locale.LocaleHelper;

import prefs.PrefManager;

import video.VideoUrlRegistry;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.AdvanceAct_GOOGLE_Splashactivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.Advance_Adsopenads.Advance_GOOGLECalAppOpen_Ads;
import com.daldelin.hdvideodownloaderfast.privatevideo.MIXDEmo.MyApplicatioviden;
import com.daldelin.hdvideodownloaderfast.privatevideo.NEWWHATSAAPP.Status.WAstatusActivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.activitvidety.daldelin_SearchActivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.dvideb.DBController;
import com.daldelin.hdvideodownloaderfast.privatevideo.entitievides.SearchHistory;
import com.daldelin.hdvideodownloaderfast.privatevideo.fragmenvidet.Downloadded_ent;
import com.daldelin.hdvideodownloaderfast.privatevideo.uivide.help_fragmeviewont;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Main activity; it implements View.OnClickListener so that a single onClick switch serves the
 * help, status, both site buttons and the downloads button registered in initListener. The static
 * fields are shared by every instance and keep their values for as long as the process lives.
 */
@SuppressLint("WrongConstant")
public class daldelin_Mainactivity extends BaseActivity implements View.OnClickListener {
    /**
     * Number of home visits, read from the "countHome" preference and raised by one in
     * incrementHomeCount; initView shows the rate dialog only when it equals exactly 2.
     */
    public static int homeCount;

    /**
     * Set true by the first site button and false by the second before the permission check, so it
     * changes even when the click only ends in a permission request.
     */
    public static boolean openFacebook;
    /**
     * Time of the latest back key press in milliseconds, written by onKeyDown.
     */
    private long lastBackPressMillis;


    /**
     * Time of the last back press that came more than 2000 ms after the one before it; it starts
     * at 0, so the first press always counts as a new one.
     */
    private long previousBackPressMillis;
    /**
     * Activity-private preferences from getPreferences, assigned in incrementHomeCount and null
     * until that first runs.
     */
    public static SharedPreferences prefs;

    public static SharedPreferences.Editor prefsEditor;


    LinearLayout downloadsButton;


    ImageView menuButton;



    ImageView searchButton;

    /**
     * Frame that loadSmallNativeAd empties and fills with the inflated small ad view.
     */
    public FrameLayout smallAdContainer;
    /**
     * Wrapper around the small ad; it is made visible when an ad loads and hidden when loading
     * fails or the config turns the ad off.
     */
    RelativeLayout smallAdLayout;

    /**
     * Loading label inside the full-media exit layout; it is only looked up when exitDialogAdShow
     * is "yes", and the big ad callback hides it once an ad arrives.
     */
    TextView bigAdLoadingText;

    int count = 0;

    /**
     * Frame inside the exit sheet that receives the big native ad view.
     */
    public FrameLayout bigAdContainer;


    /**
     * Built once in setupExitDialog and stays null until then, which is why showExitDialog checks
     * it for null.
     */
    BottomSheetDialog exitDialog;
    RelativeLayout bigAdLayout;
    /**
     * Screen height in pixels, set in setupExitDialog before the big ad starts loading, and used
     * to size both the spacer and the ad media.
     */
    private int screenHeight;
    Space adSpacer;
    View bottomSheetView;

    public EditText urlInput;


    // variable for AppUpdateManager
    AppUpdateManager updateManager;




    String language = "en";


    /**
     * Request code passed to startUpdateFlowForResult for the flexible update flow.
     */
    public int updateRequestCode = 111;





    // This is the callback for the Play Core in-app update flow
    InstallStateUpdatedListener installListener = state -> onInstallStateChanged(state);

    // Asks the user to grant the permissions in the app settings.
    private void showPermissionDialog() {
        // The dialog cannot be dismissed by back or an outside tap, so the user has to choose one
        // of its two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Permissions");
        builder.setCancelable(false);
        builder.setMessage("This app require permission to use all feature. Grant them in app settings.");
        builder.setPositiveButton("Take Me To SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Set before leaving for the settings screen, so other code can tell that the user
                // went there from this dialog.
                returnedFromSettings = true;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                // Opens this package's app details page, where the user can grant the permissions
                // by hand.
                startActivityForResult(intent, 101);

            }
        });
        builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The button colours are set after show() because AlertDialog creates its buttons only
        // when it is shown, and getButton returns null before that.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.buttonTextColor));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.buttonTextColor));
    }


    /**
     * Public flag that the settings button in showPermissionDialog sets to true.
     */
    public boolean returnedFromSettings = false;

    //check permission of external storage
    private boolean hasStoragePermission() {
        // Returns true when both legacy storage permissions are granted and otherwise falls back
        // to READ_MEDIA_VIDEO; on Android 13 and later, where the legacy pair is reported as
        // denied, the answer rests on the media permission alone.
        int res = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int res2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if ((res == PackageManager.PERMISSION_GRANTED) && (res2 == PackageManager.PERMISSION_GRANTED)) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
        }
    }

    @Override
    public void initView() {

        // A light status bar draws dark icons, so they stay visible on the white status bar colour
        // set next.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_download);


        // Ad timing config is initialised only when AdConfig has not been loaded yet, for example
        // when this screen opens without passing through the splash screen.
        if (!AdConfig.configLoaded) {
            AdsTimingConfig.init(this);
        }



        smallAdLayout = findViewById(R.id.small_native);
        smallAdContainer = findViewById(R.id.small_ad_container);
        // matches("yes") is a regex match that accepts exactly "yes". When the splash app-open ad
        // is on, the small ad is considered only if splashState is 2; for any other state nothing
        // is loaded and the ad layout keeps its inflated visibility.
        if (AdConfig.splashAppOpenShow.matches("yes")) {
            if (AdvanceAct_GOOGLE_Splashactivity.splashState == 2) {
                if (AdConfig.smallNativeMainShow.equals("yes")) {
                    loadSmallNativeAd(smallAdContainer, AdConfig.mainNativeBannerIds);
                } else {
                    smallAdLayout.setVisibility(View.GONE);
                }
            }
        } else if (AdConfig.regularSmallNativeMainShow.matches("yes")) {
            if (AdConfig.smallNativeMainShow.equals("yes")) {
                loadSmallNativeAd(smallAdContainer, AdConfig.mainNativeBannerIds);
            } else {
                smallAdLayout.setVisibility(View.GONE);
            }

        }
        // Both are set up on every initView; setupExitDialog also starts loading the exit ad so
        // that it is ready before the sheet is shown.
        setupUpdateManager();
        setupExitDialog();


        // Cleared on each home launch; showing the exit sheet and clicking either native ad set it
        // back to true.
        Advance_GOOGLECalAppOpen_Ads.suppressNext = false;
        // The app-open ad helper is created at most once, from the application instance, and only
        // when that instance exists.
        if (Advance_GOOGLECalAppOpen_Ads.instance == null && (MyApplicatioviden.getInstance() != null)) {
            new Advance_GOOGLECalAppOpen_Ads(MyApplicatioviden.getInstance());
        }

        //check if the permission is granted and count the home click for the rate dialouge
        if (hasPermissionGranted()) {
            // The visit is counted only when hasPermissionGranted passes. For example, a stored
            // count of 1 becomes 2 and shows the rate dialog, while a third visit gives 3 and
            // shows nothing.
            this.incrementHomeCount();
            //show the rate dialog on the second home visit
            if (homeCount == 2) {
                new RateDialog(this).show();

            }
        } else {
            hasPermissionGranted();
        }
        menuButton = findViewById(R.id.menuButton);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the menu button and built anew on each tap.
                PopupMenu popupMenu = new PopupMenu(daldelin_Mainactivity.this, menuButton);

                //inflating menu from xml resource
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                //adding click listener
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their visible title text, so the titles in
                        // popup_menu must read exactly Share, Rate and Privacy Policy or a tap
                        // does nothing.
                        if (item.getTitle().equals("Share")) {

                            // Shares a plain-text store link built from this app's package name
                            // through the system chooser.
                            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT,
                                    "https://play.google.com/store/apps/details?id=" + getPackageName());
                            startActivity(Intent.createChooser(shareIntent, "Share link using"));

                        } else if (item.getTitle().equals("Rate")) {

                            // Opens the store through the market scheme; when no app handles that
                            // scheme the exception is swallowed and the tap does nothing.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + getPackageName())));
                            } catch (ActivityNotFoundException e) {
                            }

                        } else if (item.getTitle().equals("Privacy Policy")) {


                            // Opens the privacy policy page in whatever app handles ACTION_VIEW
                            // for web links.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://policy.example/2022/03/policy-video-downloader-story-saver-app.html"));


                            startActivity(intent);
                        }
                        return true;
                    }
                });

                popupMenu.show();
            }
        }); // to show on menu button click

        // Registers the video URL patterns on every initView call.
        addVideoUrlPatterns();


        // Logs an analytics event for the creation of this screen.
        MyApplicatioviden.analytics.logEvent("daldelin_Mainactivity_onCreate", new Bundle());
    }

    // regex patterns of video urls to detect
    private void addVideoUrlPatterns() {
        // Each entry is a full regex string added to the static VideoUrlRegistry.patterns list;
        // unescaped dots match any character, so a pattern such as this one also matches hosts
        // that differ in those positions.
        VideoUrlRegistry.patterns.add(".*//vssauth.waqu\\.com/.*/normal\\.mp4.*");
        VideoUrlRegistry.patterns.add(".*365yg.com.*/video/[a-z]/.*");
        VideoUrlRegistry.patterns.add(".*hotsoon\\.snssdk\\.com/hotsoon/item/video.*");
        VideoUrlRegistry.patterns.add(".*music.qqvideo.tc\\.qq\\.com/.*\\.mp4.*");
        VideoUrlRegistry.patterns.add(".*v7\\.pstatp.com.*/origin/.*");
        VideoUrlRegistry.patterns.add(".*pstatp.com.*/video/.*");
        VideoUrlRegistry.patterns.add(".*googlevideo.com.*");
        VideoUrlRegistry.patterns.add(".*//video.weibo.com/media/.*");
        VideoUrlRegistry.patterns.add(".*tumblr.com/video_file/.*");
        VideoUrlRegistry.patterns.add(".*//baobab.kaiyanapp.com.*vid=.*");


        VideoUrlRegistry.patterns.add("^((?!vmind\\.qqvideo|btrace\\.video|www\\.facebook\\.com|" +
                "data\\.video\\.qiyi\\.com).)*(\\.mp4|\\.3gp|\\.swf|\\.flv)(?!\\?vframe|%3F|%22%2C|v=).*$");
    }


    // From Android 13 on, the media permission that hasStoragePermission accepts is asked for in
    // place of WRITE_EXTERNAL_STORAGE, which is never granted there.
    private static final String STORAGE_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Asks for STORAGE_PERMISSION and READ_EXTERNAL_STORAGE together under request code 1, which
     * onRequestPermissionsResult handles.
     */
    private void requestStoragePermission() {
        String permission1 = STORAGE_PERMISSION;
        String permission2 = android.Manifest.permission.READ_EXTERNAL_STORAGE;

        // The request below is made whether or not a rationale would be shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission1)) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, permission2);
        }
        ActivityCompat.requestPermissions(this,
                new String[]{permission1, permission2},
                1);
    }

    /**
     * Called once the flexible update has finished downloading; its RESTART action calls
     * completeUpdate to install the update.
     */
    private void showUpdateSnackbar() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(android.R.id.content),
                        "App Update Almost done.",
                        Snackbar.LENGTH_LONG);
        snackbar.setAction("RESTART", view -> completeUpdate(view));
        snackbar.setActionTextColor(getResources().getColor(R.color.accentColor));
        snackbar.show();
    }

    @Override

    public void onClick(View v) {
        // Help opens right away. Every other case checks storage permission first, and when that
        // check fails the click only requests the permission, so the user has to tap again after
        // granting it.
        switch (v.getId()) {

            case R.id.helpButton:
                openHelp();
                return;
            case R.id.status_button:


                if (!hasStoragePermission()) {

                    requestStoragePermission();
                } else {

                    startActivity(new Intent(this, WAstatusActivity.class));
                }

                return;

            case R.id.fb_button:
                // The flag is set before the permission check, so it records the last site button
                // tapped even when nothing opens.
                openFacebook = true;
                if (!hasStoragePermission()) {

                    requestStoragePermission();
                } else {
                    Intent intent = new Intent(context, daldelin_SearchActivity.class);
                    intent.putExtra("URL", "https://www.facebook.com");
                    startActivity(intent);

                }

                return;


            case R.id.insta_button:
                openFacebook = false;
                if (!hasStoragePermission()) {

                    requestStoragePermission();
                } else {
                    Intent intent = new Intent(context, daldelin_SearchActivity.class);

                    // The second site button opens straight at its login page.
                    intent.putExtra("URL", "https://www.instagram.com/accounts/login/");
                    startActivity(intent);
                }

                return;

            // The last case has no return and simply leaves the switch.
            case R.id.downloads_button:
                if (!hasStoragePermission()) {

                    requestStoragePermission();
                } else {
                    Intent intent = new Intent(this, Downloadded_ent.class);
                    startActivity(intent);
                }

        }

    }

    @Override
    public void initListener() {
        // initListener runs its lookups against the layout set in initView, so the views have to
        // exist by the time this runs.
        findViewById(R.id.helpButton).setOnClickListener(this);
        findViewById(R.id.fb_button).setOnClickListener(this);

        findViewById(R.id.insta_button).setOnClickListener(this);
        LinearLayout statusButton = findViewById(R.id.status_button);
        statusButton.setOnClickListener(this);
        urlInput=findViewById(R.id.urlEditText);
        searchButton=findViewById(R.id.searchButton) ;
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Enter in the URL box, this button does not check storage permission. The
                // raw text goes to the search activity, while the formatUrl result is only stored
                // in history; for example "cats" is sent as "cats" but saved as a video search
                // URL.
                if (!urlInput.getText().toString().equals("")) {
                    String text = urlInput.getText().toString();
                    Intent intent = new Intent(context, daldelin_SearchActivity.class);
                    intent.putExtra("URL", text);

                    String url = "https://www.google.com/";
                    if (!TextUtils.isEmpty(urlInput.getText().toString())){
                         url = formatUrl(urlInput.getText().toString());
                    }
                    // The formatted URL is passed as both fields of SearchHistory, and newOrUpdate
                    // stores it in the history table.
                    DBController.getInstance(daldelin_Mainactivity.this).newOrUpdate(new SearchHistory(url,url));
                    startActivity(intent);
                    // The box is cleared after the activity launches, so going back shows an empty
                    // field.
                    urlInput.setText("");
                }else {
                    Toast.makeText(getApplicationContext(),"Please enter url",Toast.LENGTH_SHORT).show();
                }
            }
        });

        downloadsButton = findViewById(R.id.downloads_button);
        downloadsButton.setOnClickListener(this);

        urlInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the search and go actions and also IME_ACTION_UNSPECIFIED, which is the
                // action id often reported for a plain Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                        actionId == EditorInfo.IME_ACTION_GO) {

                    // Enter in the URL box needs the same storage permission as the buttons;
                    // without it that permission is requested, and the key is not consumed.
                    if(!hasStoragePermission()){
                        requestStoragePermission();
                        return false;
                    }else {

                        if (!urlInput.getText().toString().equals("")) {
                            String text = urlInput.getText().toString();
                            Intent intent = new Intent(context, daldelin_SearchActivity.class);
                            intent.putExtra("URL", text);

                            String url = "https://www.google.com/";
                            if (!TextUtils.isEmpty(urlInput.getText().toString())){
                                url = formatUrl(urlInput.getText().toString());
                            }
                            DBController.getInstance(daldelin_Mainactivity.this).newOrUpdate(new SearchHistory(url, url));
                            startActivity(intent);
                            urlInput.setText("");
                        } else {
                            Toast.makeText(getApplicationContext(), "Please enter url", Toast.LENGTH_SHORT).show();
                        }
                        // Returning true consumes the editor action so the keyboard does not
                        // handle it again.
                        return true;
                    }



                }

                // Any other editor action is left to the default handling.
                return false;
            }
        });

        // Writes false to the ISCOMMITER preference each time the listeners are wired.
        PrefManager.getInstance(context).putBoolean("ISCOMMITER", false);

        //to prevent the opening of keyboard
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


    }

    @Override
    public void handleIntent() {
        // Only a single shared item of type text/plain is acted on and passed to handleSharedText;
        // any other send action or type has no effect.
        super.handleIntent();

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSharedText(intent); // Handle text being sent
            } else {
                type.startsWith("image/");
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            type.startsWith("image/");
        }

    }

    @Override
    public void checkLaunchFlags() {
        super.checkLaunchFlags();

        // Reads the flags of the intent that started this activity.
        var intent = getIntent();
        int flags = intent.getFlags();
        // close when an existing task was brought to the front
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the context that LocaleHelper.onAttach
        // returns backs every resource lookup this activity makes.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


    /**
     * A null EXTRA_TEXT is ignored. Otherwise the text is sent unchanged as the URL after a 200 ms
     * delay on a Handler bound to the main looper; it does not go through formatUrl and is not
     * added to history.
     */
    public void handleSharedText(Intent intent) {
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        String subject = intent.getStringExtra(Intent.EXTRA_TITLE);
        if (text != null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, daldelin_SearchActivity.class);
                    intent.putExtra("URL", text);
                    startActivity(intent);
                }
            }, 200);

        }
    }


    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so back only opens the exit sheet and never closes
        // this screen by itself.
        showExitDialog();

        MyApplicatioviden.analytics.logEvent("downloader_Mainactivity_onBackPressed", new Bundle());
    }

    @Override
    public void onDestroy() {

        MyApplicatioviden.analytics.logEvent("allvideodownlo_Mainactivity_onDestroy", new Bundle());
        // updateManager is set in setupUpdateManager during initView; unregistering the listener
        // stops install callbacks from reaching a destroyed activity.
        updateManager.unregisterListener(installListener);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The back key always opens the exit dialog and is consumed, so super never sees it.
        onBackPressed();
        // For presses at 0, 1500 and 3000 ms, the gap at 1500 is 1500, which is within 2000, so
        // previousBackPressMillis stays 0; at 3000 the gap is 3000, so previousBackPressMillis
        // becomes 3000. Both paths consume the key.
        this.lastBackPressMillis = System.currentTimeMillis();
        if (this.lastBackPressMillis - this.previousBackPressMillis <= 2000) {
            return true;
        }
        this.previousBackPressMillis = this.lastBackPressMillis;
        return true;
    }


    @Override
    public void onNewIntent(Intent intent) {
        // Handles a share sent to an instance that is already running. It reads the intent passed
        // in rather than getIntent(), because no setIntent call replaces the stored one.
        super.onNewIntent(intent);
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSharedText(intent); // Handle text being sent
            } else {
                type.startsWith("image/");
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            type.startsWith("image/");
        }


    }

    public String formatUrl(String url) {
        if (url.contains(".")) {
            // remove spaces from the url
            if (url.contains(" ")) {
                url = url.replaceAll("\\s+", "");
            }
            return (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("about")
                    || url.startsWith("javascript") || url.startsWith("content") || url.startsWith("file")) ? url : "http://" + url;
        } else {
            return "https://www.google.com/search?num=20&q=" + Uri.encode(url) +
                    " -youtube -site:youtube.com&source=lnms&tbm=vid&sa=";
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Logs an analytics event when the screen is paused.
        MyApplicatioviden.analytics.logEvent("daldelin_Mainactivity_onPause", new Bundle());
    }

    /**
     * Assigned in onRequestPermissionsResult when the storage request is granted.
     */
    Handler permissionHandler;
    Runnable permissionRunnable;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the code requestStoragePermission uses; any other request code is ignored.
        switch (requestCode) {
            case 1:
                // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE (READ_MEDIA_VIDEO
                // from Android 13 on) in requestStoragePermission's order.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted.
                    permissionHandler = new Handler();
                    permissionRunnable = new Runnable() {

                        @Override
                        public void run() {
                        }


                    };
                    permissionHandler.postDelayed(permissionRunnable, 20L);
                } else {
                    // When neither permission would show a rationale, the user has typically
                    // refused with "don't ask again", so the dialog that points to settings
                    // appears. After a first plain refusal the rationale flag is usually true, and
                    // nothing is shown.
                    boolean try1 = shouldShowRequestPermissionRationale(STORAGE_PERMISSION);
                    boolean try2 = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (!try1 && !try2) {
                        showPermissionDialog();
                    }
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs an analytics event when the screen resumes.
        MyApplicatioviden.analytics.logEvent("daldelin_Mainactivity_onResume", new Bundle());
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Logs an analytics event when the screen starts.
        MyApplicatioviden.analytics.logEvent("daldelin_Mainactivity_onStart", new Bundle());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Logs an analytics event when the screen stops.
        MyApplicatioviden.analytics.logEvent("daldelin_Mainactivity_onStop", new Bundle());
    }




    /**
     * Reads countHome (0 when absent), adds one, stores the result in the static homeCount and
     * writes it back.
     */
    private void incrementHomeCount() {

        //count the home visits for the rate dialog
        daldelin_Mainactivity.prefs = getPreferences(MODE_PRIVATE);
        daldelin_Mainactivity.prefsEditor = daldelin_Mainactivity.prefs.edit();
        daldelin_Mainactivity.homeCount = daldelin_Mainactivity.prefs.getInt("countHome", 0) + 1;
        daldelin_Mainactivity.prefsEditor.putInt("countHome", daldelin_Mainactivity.homeCount);
        // commit() writes synchronously on the calling thread, so the new count is on disk before
        // initView goes on.
        daldelin_Mainactivity.prefsEditor.commit();

    }

    /**
     * Checks only the two legacy storage permissions, with no READ_MEDIA_VIDEO fallback, so the
     * rate counter in initView advances only when both of them are granted.
     */
    private boolean hasPermissionGranted() {
        Log.e("kkk......", "hasPermissionGranted...:");
        int res = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int res2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (res == PackageManager.PERMISSION_GRANTED)
                && (res2 == PackageManager.PERMISSION_GRANTED);
    }




    /*BIG_AD TEMPLATE */
    private void loadBigNativeAd(String adid) {
        Log.e("google_ads--", "adsid  " + adid);
        // Builds a loader for the given ad unit id, with the maximum content rating from AdConfig
        // passed as an AdMob network extra.
        AdLoader.Builder builder = new AdLoader.Builder(this, adid);
        Bundle extras = new Bundle();

        extras.putString("ads_neon_max_ad_content_rating", AdConfig.maxAdContentRating);

        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        Log.e("google_ads--", "Big_Native_onNativeAdLoaded");
                        // On load, the loading label is hidden and the container's old ad view is
                        // replaced with the newly inflated full-media view.
                        bigAdLoadingText.setVisibility(View.GONE);
                        // Show the ad.
                        View adView = getLayoutInflater().inflate(R.layout.native_big_full_media_view, null);
                        populateBigNativeAd(nativeAd, adView.findViewById(R.id.ad_view));
                        bigAdContainer.removeAllViews();
                        bigAdContainer.addView(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failure is only logged, and the loading label stays visible.
                        Log.e("google_ads--", "Big_Native_onAdFailedToLoad" + loadAdError);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // After a click, a fresh ad is requested with exitNativeAdIds, the same id
                        // setupExitDialog passes in, so the sheet shows a new ad the next time it
                        // opens.
                        Advance_GOOGLECalAppOpen_Ads.suppressNext = true;
                        Log.e("google_ads--", "Big_Native_onAdClicked");
                        loadBigNativeAd(AdConfig.exitNativeAdIds);
                    }
                })
                .build().loadAd(adRequest);
    }


    /**
     * Binds each asset view to the NativeAdView before filling it, and calls setNativeAd last,
     * after every asset has been set.
     */
    private void populateBigNativeAd(NativeAd nativeAd, NativeAdView adView) {

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));

        // Set the media view.
        MediaView adMedia = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams params = adMedia.getLayoutParams();
        // The media height is the larger of one sixth of the screen and 250 px, using integer
        // division. For example a height of 1920 gives 320, and 1200 gives 200, which is raised to
        // 250.
        if ((screenHeight / 6) > 250) {
            params.height = screenHeight / 6;
        } else {
            params.height = 250;
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adMedia.setLayoutParams(params);
        adView.setMediaView(adMedia);

        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        // If there's no ad icon, then hide the icon view.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Set other ad assets.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            // A missing body is made INVISIBLE rather than GONE, so the layout keeps its space; a
            // missing icon, by contrast, is made GONE.
            adView.getBodyView().setVisibility(View.INVISIBLE);

        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());


        }

        // hide call to action button if there's no call to action text.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }


        // register the populated view with the native ad
        adView.setNativeAd(nativeAd);
    }


    /*SMALL_AD_TEMPLATE*/

    private void loadSmallNativeAd(FrameLayout fr, String adid) {
        // fr is filled on load, but smallAdLayout is shown or hidden whatever container is passed
        // in.
        AdLoader adLoader =
                new AdLoader.Builder(this, adid)
                        .forNativeAd(
                                new NativeAd.OnNativeAdLoadedListener() {
                                    @Override
                                    public void onNativeAdLoaded(NativeAd nativeAd) {
                                        smallAdLayout.setVisibility(View.VISIBLE);
                                        Log.e("google_ads--", "Small_Native_loaded");

                                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_small_template_view, null);
                                        populateSmallNativeAd(nativeAd, adView);
                                        fr.removeAllViews();
                                        fr.addView(adView);
                                    }
                                })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                smallAdLayout.setVisibility(View.GONE);
                                Log.e("google_ads--", "Small_Native_onAdFailedToLoad" + loadAdError);
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                Log.e("google_ads--", "Small_Native_onAdLoad");
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                Advance_GOOGLECalAppOpen_Ads.suppressNext = true;
                                Log.e("google_ads--", "Small_Native_onAdClicked");
                                // A click reloads into smallAdContainer with mainNativeBannerIds,
                                // whatever container and id the first call used.
                                loadSmallNativeAd(smallAdContainer, AdConfig.mainNativeBannerIds);
                            }
                        })
                        .build();
        Bundle extras = new Bundle();

        extras.putString("ads_neon_max_ad_content_rating", AdConfig.maxAdContentRating);

        // The request carries the same content rating extra as the big ad.
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Same binding order as populateBigNativeAd but with no media view, since the small template
     * shows only the icon, the text and the button.
     */
    public void populateSmallNativeAd(NativeAd nativeAd, NativeAdView adView) {

        // Set other ad assets.
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);

        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());


        }

        // If there's no ad icon, then hide the icon view.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // hide call to action button if there's no call to action text.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }


        // register the populated view with the native ad
        adView.setNativeAd(nativeAd);
    }


    public void setupUpdateManager() {

        // getAppUpdateInfo runs asynchronously; on success the result goes to startUpdateFlow, and
        // a failure has no listener, so nothing happens.
        updateManager = AppUpdateManagerFactory.create(this);
        updateManager.getAppUpdateInfo().addOnSuccessListener(result -> startUpdateFlow((AppUpdateInfo) result));

        // The listener is registered here and unregistered in onDestroy.
        updateManager.registerListener(installListener);
    }


    //method to complete the update process
    private void completeUpdate(View view) {
        // Installs the downloaded flexible update, which restarts the app.
        updateManager.completeUpdate();
    }


    // start a flexible update when one is available
    private void startUpdateFlow(AppUpdateInfo info) {
        // A flexible update is started only when an update is available and the flexible type is
        // allowed.
        if ((info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // Starts the flexible flow under updateRequestCode, with asset pack deletion
                // allowed. A SendIntentException is only printed, and the check is not tried again
                // until the next initView.
                updateManager.startUpdateFlowForResult(info, this, AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).setAllowAssetPackDeletion(true).build(), updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    // offer a restart once the update has been downloaded
    private void onInstallStateChanged(InstallState state) {

        // Once the download has finished, the snackbar offers a restart to finish installing.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // Install states other than DOWNLOADED are ignored.
            showUpdateSnackbar();
        }

    }


    public void showExitDialog() {
        // Does nothing before setupExitDialog has run or while the sheet is already showing, so
        // repeated back presses do not stack it.
        if (exitDialog != null && !exitDialog.isShowing()) {
            Advance_GOOGLECalAppOpen_Ads.suppressNext = true;
            exitDialog.show();
        }

    }


    /**
     * The layout and the wiring depend on AdConfig.exitDialogAdShow; both branches must match the
     * view ids in the chosen layout, or findViewById returns null and setting a listener throws.
     */
    public void setupExitDialog() {
        // Builds the sheet once per initView, inflating one of two layouts depending on the ad
        // flag.
        exitDialog = new BottomSheetDialog(this, R.style.SheetDialog);
        if (AdConfig.exitDialogAdShow.equals("yes")) {
            bottomSheetView = getLayoutInflater().inflate(R.layout.exit_dialog_full_media, null);
        } else {
            bottomSheetView = getLayoutInflater().inflate(R.layout.exit_dialog_ad_ads_sized, null);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // heightPixels comes from the default display metrics and has to be set before
        // loadBigNativeAd runs below, because populateBigNativeAd uses it.
        screenHeight = displayMetrics.heightPixels;
        exitDialog.setContentView(bottomSheetView);
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setCancelable(true);
        bigAdLayout = bottomSheetView.findViewById(R.id.big_native);
        bigAdContainer = bottomSheetView.findViewById(R.id.bigad_container);
        // Back still cancels the sheet because setCancelable is true; only outside taps are
        // ignored.
        exitDialog.setCanceledOnTouchOutside(false);

        if (AdConfig.exitDialogAdShow.equals("yes")) {
            // In the full-media layout, tv_exit_dialog_no is the control that exits the app.
            TextView cancel_button = bottomSheetView.findViewById(R.id.tv_exit_dialog_no);
            adSpacer = bottomSheetView.findViewById(R.id.ad_spacer);
            bigAdLoadingText = bottomSheetView.findViewById(R.id.tv_loading);
            // Exit button (On Exit dialog) closes the app
            cancel_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    exitDialog.dismiss();
                    // Clears the app-open ad helper, finishes every activity in this task with
                    // finishAffinity, then ends the process with System.exit(0).
                    Advance_GOOGLECalAppOpen_Ads.instance = null;

                    finishAffinity();
                    System.exit(0);
                }

            });
            ViewGroup.LayoutParams params = adSpacer.getLayoutParams();
            // The spacer is one sixth of the screen height, for example 320 px on a 1920 px
            // screen, with no minimum, unlike the ad media.
            params.height = screenHeight / 6;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            adSpacer.setLayoutParams(params);
            // Loading at setup lets the ad be ready before the sheet is first shown.
            loadBigNativeAd(AdConfig.exitNativeAdIds);
        } else {



            // In the smaller layout, the cancel frame exits the app, exit_imageView only closes
            // the sheet, and rateus_icon opens the store page.
            FrameLayout cancelButton = bottomSheetView.findViewById(R.id.cancel);
            ImageView rateUsButton = bottomSheetView.findViewById(R.id.rateus_icon);
            ImageView exitButton = bottomSheetView.findViewById(R.id.exit_imageView);
            rateUsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Uses the same market link as the Rate menu item; when no app handles it,
                        // the tap does nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    // Same exit sequence as the full-media layout: the app-open ad helper is
                    // cleared, the task finishes, then the process ends.
                    Advance_GOOGLECalAppOpen_Ads.instance = null;

                    finishAffinity();
                    System.exit(0);
                }
            });
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the sheet and leaves the home screen open.
                    exitDialog.dismiss();
                }
            });
        }
    }


    public void openHelp() {
        // Opens the help_fragmeviewont activity on top of this screen.
        startActivity(new Intent(this, help_fragmeviewont.class));
    }


}
