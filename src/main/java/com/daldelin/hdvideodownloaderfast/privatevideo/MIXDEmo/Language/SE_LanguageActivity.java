/*
 * Shows a language picker with thirteen selectable rows and, depending on AdConfig switches, a
 * native ad in a large or a small frame. Tapping a row highlights it, shows its check mark and
 * pushes that locale into the resources through changeLanguage; Done records that a language was
 * chosen and, in the splash flow, opens the help screen. The ad path runs setupAdViews, which
 * either shows the cached AdConfig.nativeAd through showNativeAd or starts loadLanguageAd, whose
 * callback later calls showNativeAd, which inflates a layout and fills it through
 * populateNativeAd. The ad methods are static and share views through static fields, and share the
 * ad and its loading flags through AdConfig, so setupAdViews must run before any ad callback
 * touches those views.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo.MIXDEmo.Language;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldelin.hdvideodownloaderfast.privatevideo.R;
import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.Advance_AdsHelp.ActAdvance__GOOGLEPreHelpactivity;
import com.daldelin.hdvideodownloaderfast.privatevideo.AdvanceImplimentsADS.Advance_Adsopenads.Advance_GOOGLECalAppOpen_Ads;
import com.daldelin.hdvideodownloaderfast.privatevideo.MIXDEmo.MyApplicatioviden;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import adconfig.AdConfig;
import locale.LocaleHelper;

import java.util.Locale;

public class SE_LanguageActivity extends AppCompatActivity {
    /**
     * The ad views are static so that the static loader and its callbacks can reach them without
     * an instance. Each call to setupAdViews overwrites them with the views of the activity that
     * made the call, so a late callback always draws into the most recently set up screen.
     */
    public static RelativeLayout bigAdContainer;
    public static TextView titleText;
    public static FrameLayout bigAdFrame;
    public static RelativeLayout smallAdContainer;
    /**
     * Assigned by loadLanguageAd from the requesting activity. The lifecycle logging further down
     * uses MyApplicatioviden.analytics instead of this field.
     */
    public static FirebaseAnalytics analytics;
    /**
     * Points at the newest instance, assigned in onCreate.
     */
    public static SE_LanguageActivity instance;
    /**
     * Read only by the load callback, as the target to use when the activity that asked for the ad
     * is finishing by the time the ad arrives; it is not assigned in this class.
     */
    public static Activity currentActivity;
    /**
     * Display height in pixels, written by setupAdViews and read by populateNativeAd. Before
     * setupAdViews runs it is 0, so 0 / 5 is 0 and the size rule falls to its 300px floor.
     */
    private static int screenHeight;
    /**
     * Hidden by showNativeAd whenever an ad is placed; nothing in this class makes it visible
     * again.
     */
    static LinearLayout contentLayout;
    static FrameLayout smallAdFrame;
    Locale locale;
    /**
     * Language code the screen started with. onCreate replaces this default with an intent extra,
     * and changeLanguage compares each tap against it but never updates it, so a tap is skipped
     * only when it matches that starting code.
     */
    String currentLanguageCode = "en";
    LinearLayout doneLayout;
    /**
     * One check mark per language row. After any row tap exactly one is visible: the tapped row's
     * own.
     */
    ImageView checkEnglish, checkHindi, checkSpanish, checkFrench, checkIndonesian, checkBengali, checkChinese, checkArabic, checkGerman, checkJapanese, checkPortuguese, checkRussian, checkUrdu;
    RelativeLayout rowEnglish, rowHindi, rowSpanish, rowFrench, rowIndonesian, rowBengali, rowChinese, rowArabic, rowGerman, rowJapanese, rowPortuguese, rowRussian, rowUrdu;
    /**
     * True only when the launching intent carried ic_neonisfromsplash as true. It decides whether
     * Done and Back open the help screen before this one closes.
     */
    public boolean fromSplash = false;
    /**
     * No value is assigned to it in this class; onCreate uses it as the key for reading the
     * starting code, and Done sends it as the currentLang extra.
     */
    String currentLanguage;
    /**
     * Blank space that setupAdViews sizes to the big media height, so the layout reserves the same
     * room as the big ad's media view.
     */
    Space adSpacer;

    /**
     * Requests one native ad for adUnitId unless one is already cached or in flight, caches it in
     * AdConfig.nativeAd and places it into whichever frame AdConfig.languageBigNativeShow selects.
     * Because the callbacks use the static view fields, the ad lands in the activity that last ran
     * setupAdViews, not necessarily the one passed in here.
     */
    public static void loadLanguageAd(String adUnitId, final Activity activity) {
        Log.d("lanugagenative---", "lang----int");
        // Keeps a single shared ad: a second screen calling while a load is running returns here
        // and relies on the pending callback or on the cache.
        if (AdConfig.nativeAdLoaded || AdConfig.nativeAdLoading) {
            return;
        }
        // Raised before the request is built, so a call that comes in during the load is turned
        // away by the guard above.
        AdConfig.nativeAdLoading = true;
        analytics = FirebaseAnalytics.getInstance(activity);
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        Bundle extras = new Bundle();
        // The content rating string from AdConfig travels with the request in the AdMob adapter's
        // network extras under this key.
        extras.putString("ads_neon_max_ad_content_rating", AdConfig.maxAdContentRating);
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Log.d("lanugagenative---", "lang----loaded");
                // With nativeAdLoaded now true, the guard at the top turns away any further load
                // until a failure or a click clears the flag.
                AdConfig.languageNativeLoaded = true;
                Log.e("lang---", "loaded");
                AdConfig.nativeAdLoaded = true;
                AdConfig.nativeAd = nativeAd;
                // Both frames stay null until some activity has run setupAdViews; until then the
                // ad is only cached, and a later setupAdViews call shows it from the cache.
                if (bigAdFrame != null && smallAdFrame != null) {
                    // A finishing requester hands the ad over to the current activity, if it is still alive
                    if (activity.isFinishing()) {
                        if (currentActivity != null && !currentActivity.isFinishing()) {
                            // AdConfig.languageBigNativeShow picks the layout here and in showNativeAd
                            // and populateNativeAd, so all three must see the same value for the
                            // ad to land in the right frame.
                            if (AdConfig.languageBigNativeShow.equals("yes")) {
                                bigAdContainer.setVisibility(View.VISIBLE);
                                showNativeAd(currentActivity, bigAdFrame);
                            } else {
                                smallAdContainer.setVisibility(View.VISIBLE);
                                showNativeAd(currentActivity, smallAdFrame);
                            }
                            // The return stops the code below from placing the same ad a second
                            // time with the finishing activity.
                            return;
                        }
                    }
                    // Reached when the requester is still alive, or when it is finishing and there
                    // is no live currentActivity to take over; the requester's inflater then
                    // builds the ad view.
                    if (AdConfig.languageBigNativeShow.equals("yes")) {
                        bigAdContainer.setVisibility(View.VISIBLE);
                        showNativeAd(activity, bigAdFrame);
                    } else {
                        smallAdContainer.setVisibility(View.VISIBLE);
                        showNativeAd(activity, smallAdFrame);
                    }
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Unlike the loaded path, there is no null check here, so setupAdViews must
                // already have set both containers before a failure is reported.
                super.onAdFailedToLoad(loadAdError);
                Log.d("lanugagenative---", "lang----failed");
                bigAdContainer.setVisibility(View.GONE);
                smallAdContainer.setVisibility(View.GONE);
                Log.e("google_ads--", "big_native_ad_failed" + loadAdError);
                // Clearing all three values lets the next setupAdViews or loadLanguageAd call
                // start a fresh request.
                AdConfig.nativeAdLoaded = false;
                AdConfig.nativeAd = null;
                AdConfig.nativeAdLoading = false;
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e("google_ads--", "big_native_ad_click");
                // A clicked ad is dropped from the cache and the loading flag is cleared, so the
                // next screen requests a new ad instead of reusing this one. The app-open ad
                // class's suppressNext flag is raised in the same step.
                AdConfig.nativeAdLoaded = false;
                AdConfig.nativeAdLoading = false;
                AdConfig.nativeAd = null;
                Advance_GOOGLECalAppOpen_Ads.suppressNext = true;
            }
        }).build().loadAd(request);
    }

    /**
     * Binds the ad's assets to the views of an already inflated ad layout and registers the ad
     * last. The icon, headline, body and call-to-action views are looked up by id in either
     * layout, but the media view is only looked up in the big-layout branch, so the small layout
     * is never asked for ad_media.
     */
    public static void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));

        if (AdConfig.languageBigNativeShow.equals("yes")) {
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            // Worked numbers: on a 2400px tall screen 2400 / 5 = 480, which beats 300, so the
            // media is 480px tall. On a 1280px screen the quotient is 256, so the 300px floor
            // wins. The width always fills the parent.
            ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
            // Media height is a fifth of the screen, at least 300px
            if (screenHeight / 5 > 300) {
                layoutParams.height = screenHeight / 5;
            } else {
                layoutParams.height = 300;
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaView.setLayoutParams(layoutParams);
            // Any ImageView the media view adds later gets adjustViewBounds, so its bounds follow
            // the image's aspect ratio inside the fixed height.
            mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child instanceof ImageView) {
                        ((ImageView) child).setAdjustViewBounds(true);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });
            // Registering the media view tells the SDK where to render the main image or video.
            adView.setMediaView(mediaView);
        }
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // A missing icon takes its view out of the layout (GONE), while a missing body or
        // call-to-action below only hides its view (INVISIBLE), so that view keeps its space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // setNativeAd comes after every asset view has been registered and filled, because the SDK
        // ties the ad's clicks and impressions to the views set at that moment.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Swaps the screen's content for a freshly inflated ad layout inside frameLayout, filled from
     * the cached AdConfig.nativeAd. Both callers reach it only once that ad is set, either from
     * the cache check or right after a load.
     */
    public static void showNativeAd(Activity activity, FrameLayout frameLayout) {
        Log.d("lanugagenative---", "lang----show");
        // The content and title are hidden before the ad goes in, so the ad takes their place on
        // screen.
        contentLayout.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        NativeAdView adView;
        // The layout choice tests the same flag as populateNativeAd's media branch; the big layout
        // is the one that supplies the ad_media view that branch reads.
        if (AdConfig.languageBigNativeShow.equals("yes")) {
            adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_full_ad_purchase, null);
        } else {
            adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_small_ad_purchase, null);
        }
        populateNativeAd(AdConfig.nativeAd, adView);
        // Clearing the frame first keeps a single ad view in it when showNativeAd runs again for
        // the same frame.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    // Setup ad views
    public void setupAdViews() {
        // Captures this activity's ad views into the static fields, measures the screen, then
        // shows the cached ad or starts a load in the size AdConfig picks. Nothing is shown or
        // loaded when languageNativeAdShow is not "yes".
        bigAdContainer = findViewById(R.id.constraint_container);
        adSpacer = findViewById(R.id.space);
        titleText = findViewById(R.id.text_full);
        bigAdFrame = findViewById(R.id.frame_ad);
        smallAdContainer = findViewById(R.id.relative_small_ad);
        contentLayout = findViewById(R.id.linear_content);
        smallAdFrame = findViewById(R.id.small_ad_frame);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The display height in pixels feeds both the spacer sized here and the media view sized
        // later in populateNativeAd.
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        if (AdConfig.languageNativeAdShow.equals("yes")) {
            if (AdConfig.languageBigNativeShow.equals("yes")) {
                // The spacer gets the same height as the big media view, for example 480px on a
                // 2400px screen and 300px on a 1280px one.
                ViewGroup.LayoutParams layoutParams = adSpacer.getLayoutParams();
                if (screenHeight / 5 > 300) {
                    layoutParams.height = screenHeight / 5;
                } else {
                    layoutParams.height = 300;
                }
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                adSpacer.setLayoutParams(layoutParams);
                // A cached ad is reused across screens. Both conditions are checked because a
                // failure or a click clears the ad and the flag together.
                if (AdConfig.nativeAd != null && AdConfig.nativeAdLoaded) {
                    bigAdContainer.setVisibility(View.VISIBLE);
                    Log.e("google_ads--", "Show_big_native_ads  ");
                    showNativeAd(this, bigAdFrame);
                } else if (!AdConfig.nativeAdLoading) {
                    loadLanguageAd(AdConfig.languageBigNativeIds, this);
                }
            } else if (AdConfig.nativeAd != null && AdConfig.nativeAdLoaded) {
                smallAdContainer.setVisibility(View.VISIBLE);
                Log.e("google_ads--", "Show_small_native_ads  ");
                showNativeAd(this, smallAdFrame);
            } else if (!AdConfig.nativeAdLoading) {
                // The banner-sized request uses its own ad unit id from AdConfig.
                loadLanguageAd(AdConfig.languageNativeBannerIds, this);
            }
        }
    }


    /**
     * Applies lang to the resources of the context that LocaleHelper.setLocale returns, skipping
     * the work when lang equals the starting code. It only changes the configuration; the activity
     * is not recreated here, so views already on screen keep the text they were inflated with
     * until a screen is built again.
     */
    public void changeLanguage(String lang) {
        if (!lang.equals(currentLanguageCode)) {
            Context context = LocaleHelper.setLocale(SE_LanguageActivity.this, lang);
            // Only a language is given, with no country, so the Locale carries just that code, for
            // example new Locale("fr").
            locale = new Locale(lang);
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration conf = resources.getConfiguration();
            conf.locale = locale;
            // updateConfiguration pushes the changed configuration into this Resources object, so
            // later string lookups through it use the new language.
            resources.updateConfiguration(conf, dm);
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so whatever LocaleHelper.onAttach applies to the
        // context is in place before setContentView inflates the layout.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onBackPressed() {
        // The superclass call already finishes this activity, so the code after it only adds the
        // optional next screen and the logging.
        super.onBackPressed();
        Log.e("Firebase_ads_Demo--", "Lang_Act_onBackpress");
        MyApplicatioviden.analytics.logEvent("Lang_Act_onBackpress", new Bundle());
        // As with Done, the next screen is started once, and only when arriving from the splash
        // flow. Otherwise finishing returns to whatever screen opened this one.
        if (fromSplash) {
            // The next screen is opened before this one finishes, so the user moves on to the help
            // screen instead of backing out of the app.
            startActivity(new Intent(SE_LanguageActivity.this, ActAdvance__GOOGLEPreHelpactivity.class).putExtra("isfromsplash", fromSplash));
        }
        finish();
        // This second event is logged after finish, alongside the back-press event logged earlier.
        MyApplicatioviden.analytics.logEvent("SE_LanguageActivity_onBackPressed", new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById below, and setupAdViews runs last so
        // that its static view fields point at views of this layout.
        setContentView(R.layout.act__language);
        // Publishing the instance here makes it available to other classes as soon as creation
        // starts.
        instance = this;
        // Defaults to false when the extra is absent, so a plain launch closes straight back to
        // the caller.
        fromSplash = getIntent().getBooleanExtra("ic_neonisfromsplash", false);
        // The extra's key is the currentLanguage field. When no such extra is present
        // currentLanguageCode becomes null, and since lang.equals(null) is false, changeLanguage
        // then applies every tap.
        currentLanguageCode = getIntent().getStringExtra(currentLanguage);
        doneLayout = findViewById(R.id.frame_done);

        // The check views and rows are looked up one by one; each handler below refers to all
        // thirteen of each, so a missing id in the layout would fail there.
        checkEnglish = findViewById(R.id.check_english);
        checkHindi = findViewById(R.id.check_hindi);
        checkSpanish = findViewById(R.id.check_spanish);
        checkFrench = findViewById(R.id.check_french);
        checkIndonesian = findViewById(R.id.check_indonesian);
        checkBengali = findViewById(R.id.check_bengali);
        checkChinese = findViewById(R.id.check_chinese);
        checkArabic = findViewById(R.id.check_arabic);
        checkGerman = findViewById(R.id.check_german);
        checkJapanese = findViewById(R.id.check_japanese);
        checkPortuguese = findViewById(R.id.check_portuguese);
        checkRussian = findViewById(R.id.check_russian);
        checkUrdu = findViewById(R.id.check_Urdu);

        rowEnglish = findViewById(R.id.row_english);
        rowHindi = findViewById(R.id.row_hindi);
        rowSpanish = findViewById(R.id.row_spanish);
        rowFrench = findViewById(R.id.row_french);
        rowIndonesian = findViewById(R.id.row_indonesian);
        rowBengali = findViewById(R.id.row_bengali);
        rowChinese = findViewById(R.id.row_chinese);
        rowArabic = findViewById(R.id.row_arabic);
        rowGerman = findViewById(R.id.row_german);
        rowJapanese = findViewById(R.id.row_japanese);
        rowPortuguese = findViewById(R.id.row_portuguese);
        rowRussian = findViewById(R.id.row_russian);
        rowUrdu = findViewById(R.id.row_Urdu);


        // Starts the help screen's native ad load while this screen is showing; helpBigNativeShow
        // chooses between the big ad unit id and the banner one.
        if (AdConfig.helpNativeAdShow.equals("yes")) {
            if (AdConfig.helpBigNativeShow.equals("yes")) {
                ActAdvance__GOOGLEPreHelpactivity.loadAd(AdConfig.helpBigNativeIds, this);
            } else {
                ActAdvance__GOOGLEPreHelpactivity.loadAd(AdConfig.helpNativeBannerIds, this);
            }
        }

        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores true under icc_cklang through AdConfig whether or not the splash flow is
                // involved, then closes the screen.
                AdConfig.getInstance().putBoolean(SE_LanguageActivity.this, "icc_cklang", true);

                // The help screen is opened only in the splash flow; otherwise finishing returns
                // to the screen that opened this one.
                if (fromSplash) {
                    startActivity(new Intent(SE_LanguageActivity.this, ActAdvance__GOOGLEPreHelpactivity.class).putExtra("currentLang", currentLanguage));
                }
                Log.e("Firebase_ads_Demo--", "language_done_click");
                finish();
            }
        });

        // Every row handler follows one pattern: the tapped row gets the yellow background and its
        // check mark, the other twelve rows get the white bordered background and hidden checks,
        // then changeLanguage receives that row's code, here en. Adding a language means touching
        // all thirteen handlers so that exactly one row stays highlighted.
        rowEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowEnglish.setBackground(getResources().getDrawable(R.drawable.rect_yellow_curved));
                rowHindi.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowSpanish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowFrench.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowIndonesian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowBengali.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowChinese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowArabic.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowGerman.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowJapanese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowPortuguese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowRussian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowUrdu.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));

                checkEnglish.setVisibility(View.VISIBLE);
                checkBengali.setVisibility(View.GONE);
                checkHindi.setVisibility(View.GONE);
                checkIndonesian.setVisibility(View.GONE);
                checkSpanish.setVisibility(View.GONE);
                checkFrench.setVisibility(View.GONE);
                checkChinese.setVisibility(View.GONE);
                checkArabic.setVisibility(View.GONE);
                checkGerman.setVisibility(View.GONE);
                checkJapanese.setVisibility(View.GONE);
                checkPortuguese.setVisibility(View.GONE);
                checkRussian.setVisibility(View.GONE);
                checkUrdu.setVisibility(View.GONE);

                changeLanguage("en");

            }
        });

        // Hindi row: same highlight-and-check pattern, then applies code hi.
        rowHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowEnglish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowHindi.setBackground(getResources().getDrawable(R.drawable.rect_yellow_curved));
                rowSpanish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowFrench.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowIndonesian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowBengali.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowChinese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowArabic.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowGerman.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowJapanese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowPortuguese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowRussian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowUrdu.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));

                checkHindi.setVisibility(View.VISIBLE);
                checkEnglish.setVisibility(View.GONE);
                checkBengali.setVisibility(View.GONE);
                checkIndonesian.setVisibility(View.GONE);
                checkSpanish.setVisibility(View.GONE);
                checkFrench.setVisibility(View.GONE);
                checkChinese.setVisibility(View.GONE);
                checkArabic.setVisibility(View.GONE);
                checkGerman.setVisibility(View.GONE);
                checkJapanese.setVisibility(View.GONE);
                checkPortuguese.setVisibility(View.GONE);
                checkRussian.setVisibility(View.GONE);
                checkUrdu.setVisibility(View.GONE);

                changeLanguage("hi");

            }
        });

        // Spanish row: same pattern, then applies code es.
        rowSpanish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowEnglish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowHindi.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowSpanish.setBackground(getResources().getDrawable(R.drawable.rect_yellow_curved));
                rowFrench.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowIndonesian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowBengali.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowChinese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowArabic.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowGerman.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowJapanese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowPortuguese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowRussian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowUrdu.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));

                checkSpanish.setVisibility(View.VISIBLE);
                checkEnglish.setVisibility(View.GONE);
                checkBengali.setVisibility(View.GONE);
                checkIndonesian.setVisibility(View.GONE);
                checkFrench.setVisibility(View.GONE);
                checkChinese.setVisibility(View.GONE);
                checkArabic.setVisibility(View.GONE);
                checkHindi.setVisibility(View.GONE);
                checkGerman.setVisibility(View.GONE);
                checkJapanese.setVisibility(View.GONE);
                checkPortuguese.setVisibility(View.GONE);
                checkRussian.setVisibility(View.GONE);
                checkUrdu.setVisibility(View.GONE);


                changeLanguage("es");

            }
        });

        // French row: same pattern, then applies code fr.
        rowFrench.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowEnglish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowHindi.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowSpanish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowFrench.setBackground(getResources().getDrawable(R.drawable.rect_yellow_curved));
                rowIndonesian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowBengali.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowChinese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowArabic.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowGerman.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowJapanese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowPortuguese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowRussian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowUrdu.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));

                checkFrench.setVisibility(View.VISIBLE);
                checkEnglish.setVisibility(View.GONE);
                checkBengali.setVisibility(View.GONE);
                checkIndonesian.setVisibility(View.GONE);
                checkSpanish.setVisibility(View.GONE);
                checkChinese.setVisibility(View.GONE);
                checkArabic.setVisibility(View.GONE);
                checkHindi.setVisibility(View.GONE);
                checkGerman.setVisibility(View.GONE);
                checkJapanese.setVisibility(View.GONE);
                checkPortuguese.setVisibility(View.GONE);
                checkRussian.setVisibility(View.GONE);
                checkUrdu.setVisibility(View.GONE);


                changeLanguage("fr");

            }
        });

        // Indonesian row: same pattern; its code is passed on below.
        rowIndonesian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowEnglish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowHindi.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowSpanish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowFrench.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowIndonesian.setBackground(getResources().getDrawable(R.drawable.rect_yellow_curved));
                rowBengali.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowChinese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowArabic.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowGerman.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowJapanese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowPortuguese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowRussian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowUrdu.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));

                checkIndonesian.setVisibility(View.VISIBLE);
                checkEnglish.setVisibility(View.GONE);
                checkBengali.setVisibility(View.GONE);
                checkSpanish.setVisibility(View.GONE);
                checkFrench.setVisibility(View.GONE);
                checkChinese.setVisibility(View.GONE);
                checkArabic.setVisibility(View.GONE);
                checkHindi.setVisibility(View.GONE);
                checkGerman.setVisibility(View.GONE);
                checkJapanese.setVisibility(View.GONE);
                checkPortuguese.setVisibility(View.GONE);
                checkRussian.setVisibility(View.GONE);
                checkUrdu.setVisibility(View.GONE);


                // "in" is the older ISO 639 code for Indonesian that java.util.Locale has long
                // used, so it is passed as is.
                changeLanguage("in");

            }
        });

        // Bengali row: same pattern, then applies code bn.
        rowBengali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowEnglish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowHindi.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowSpanish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowFrench.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowIndonesian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowBengali.setBackground(getResources().getDrawable(R.drawable.rect_yellow_curved));
                rowChinese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowArabic.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowGerman.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowJapanese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowPortuguese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowRussian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowUrdu.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));

                checkBengali.setVisibility(View.VISIBLE);
                checkHindi.setVisibility(View.GONE);
                checkEnglish.setVisibility(View.GONE);
                checkIndonesian.setVisibility(View.GONE);
                checkSpanish.setVisibility(View.GONE);
                checkFrench.setVisibility(View.GONE);
                checkChinese.setVisibility(View.GONE);
                checkArabic.setVisibility(View.GONE);
                checkGerman.setVisibility(View.GONE);
                checkJapanese.setVisibility(View.GONE);
                checkPortuguese.setVisibility(View.GONE);
                checkRussian.setVisibility(View.GONE);
                checkUrdu.setVisibility(View.GONE);


                changeLanguage("bn");

            }
        });

        // Chinese row: same pattern, then applies code zh with no region, so only the language is
        // set.
        rowChinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowEnglish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowHindi.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowSpanish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowFrench.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowIndonesian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowBengali.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowChinese.setBackground(getResources().getDrawable(R.drawable.rect_yellow_curved));
                rowArabic.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowGerman.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowJapanese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowPortuguese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowRussian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowUrdu.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));

                checkChinese.setVisibility(View.VISIBLE);
                checkHindi.setVisibility(View.GONE);
                checkEnglish.setVisibility(View.GONE);
                checkIndonesian.setVisibility(View.GONE);
                checkSpanish.setVisibility(View.GONE);
                checkFrench.setVisibility(View.GONE);
                checkBengali.setVisibility(View.GONE);
                checkArabic.setVisibility(View.GONE);
                checkGerman.setVisibility(View.GONE);
                checkJapanese.setVisibility(View.GONE);
                checkPortuguese.setVisibility(View.GONE);
                checkRussian.setVisibility(View.GONE);
                checkUrdu.setVisibility(View.GONE);


                changeLanguage("zh");
            }
        });

        // Arabic row: same pattern, then applies code ar.
        rowArabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowEnglish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowHindi.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowSpanish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowFrench.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowIndonesian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowBengali.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowChinese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowArabic.setBackground(getResources().getDrawable(R.drawable.rect_yellow_curved));
                rowGerman.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowJapanese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowPortuguese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowRussian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowUrdu.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));

                checkArabic.setVisibility(View.VISIBLE);
                checkEnglish.setVisibility(View.GONE);
                checkBengali.setVisibility(View.GONE);
                checkIndonesian.setVisibility(View.GONE);
                checkSpanish.setVisibility(View.GONE);
                checkFrench.setVisibility(View.GONE);
                checkChinese.setVisibility(View.GONE);
                checkHindi.setVisibility(View.GONE);
                checkGerman.setVisibility(View.GONE);
                checkJapanese.setVisibility(View.GONE);
                checkPortuguese.setVisibility(View.GONE);
                checkRussian.setVisibility(View.GONE);
                checkUrdu.setVisibility(View.GONE);


                changeLanguage("ar");

            }
        });

        // German row: same pattern, then applies code de.
        rowGerman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowEnglish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowHindi.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowSpanish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowFrench.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowIndonesian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowBengali.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowChinese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowArabic.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowGerman.setBackground(getResources().getDrawable(R.drawable.rect_yellow_curved));
                rowJapanese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowPortuguese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowRussian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowUrdu.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));


                checkGerman.setVisibility(View.VISIBLE);
                checkEnglish.setVisibility(View.GONE);
                checkBengali.setVisibility(View.GONE);
                checkIndonesian.setVisibility(View.GONE);
                checkSpanish.setVisibility(View.GONE);
                checkFrench.setVisibility(View.GONE);
                checkChinese.setVisibility(View.GONE);
                checkArabic.setVisibility(View.GONE);
                checkHindi.setVisibility(View.GONE);
                checkJapanese.setVisibility(View.GONE);
                checkPortuguese.setVisibility(View.GONE);
                checkRussian.setVisibility(View.GONE);
                checkUrdu.setVisibility(View.GONE);


                changeLanguage("de");

            }
        });

        // Japanese row: same pattern, then applies code ja.
        rowJapanese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowEnglish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowHindi.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowSpanish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowFrench.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowIndonesian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowBengali.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowChinese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowArabic.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowGerman.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowJapanese.setBackground(getResources().getDrawable(R.drawable.rect_yellow_curved));
                rowPortuguese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowRussian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowUrdu.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));


                checkJapanese.setVisibility(View.VISIBLE);
                checkEnglish.setVisibility(View.GONE);
                checkBengali.setVisibility(View.GONE);
                checkIndonesian.setVisibility(View.GONE);
                checkSpanish.setVisibility(View.GONE);
                checkFrench.setVisibility(View.GONE);
                checkChinese.setVisibility(View.GONE);
                checkArabic.setVisibility(View.GONE);
                checkGerman.setVisibility(View.GONE);
                checkHindi.setVisibility(View.GONE);
                checkPortuguese.setVisibility(View.GONE);
                checkRussian.setVisibility(View.GONE);
                checkUrdu.setVisibility(View.GONE);


                changeLanguage("ja");

            }
        });

        // Portuguese row: same pattern, then applies code pt.
        rowPortuguese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowEnglish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowHindi.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowSpanish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowFrench.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowIndonesian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowBengali.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowChinese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowArabic.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowGerman.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowJapanese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowPortuguese.setBackground(getResources().getDrawable(R.drawable.rect_yellow_curved));
                rowRussian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowUrdu.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));


                checkPortuguese.setVisibility(View.VISIBLE);
                checkEnglish.setVisibility(View.GONE);
                checkBengali.setVisibility(View.GONE);
                checkIndonesian.setVisibility(View.GONE);
                checkSpanish.setVisibility(View.GONE);
                checkFrench.setVisibility(View.GONE);
                checkChinese.setVisibility(View.GONE);
                checkArabic.setVisibility(View.GONE);
                checkGerman.setVisibility(View.GONE);
                checkHindi.setVisibility(View.GONE);
                checkJapanese.setVisibility(View.GONE);
                checkRussian.setVisibility(View.GONE);
                checkUrdu.setVisibility(View.GONE);


                changeLanguage("pt");

            }
        });

        // Russian row: same pattern, then applies code ru.
        rowRussian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowEnglish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowHindi.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowSpanish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowFrench.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowIndonesian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowBengali.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowChinese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowArabic.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowGerman.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowJapanese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowPortuguese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowRussian.setBackground(getResources().getDrawable(R.drawable.rect_yellow_curved));
                rowUrdu.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));


                checkRussian.setVisibility(View.VISIBLE);
                checkEnglish.setVisibility(View.GONE);
                checkBengali.setVisibility(View.GONE);
                checkIndonesian.setVisibility(View.GONE);
                checkSpanish.setVisibility(View.GONE);
                checkFrench.setVisibility(View.GONE);
                checkChinese.setVisibility(View.GONE);
                checkArabic.setVisibility(View.GONE);
                checkGerman.setVisibility(View.GONE);
                checkHindi.setVisibility(View.GONE);
                checkJapanese.setVisibility(View.GONE);
                checkPortuguese.setVisibility(View.GONE);
                checkUrdu.setVisibility(View.GONE);


                changeLanguage("ru");

            }
        });

        // Urdu row: same pattern, then applies code ur; it is the last of the thirteen handlers.
        rowUrdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rowEnglish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowHindi.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowSpanish.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowFrench.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowIndonesian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowBengali.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowChinese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowArabic.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowGerman.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowJapanese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowPortuguese.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowRussian.setBackground(getResources().getDrawable(R.drawable.rect_white_curved_border));
                rowUrdu.setBackground(getResources().getDrawable(R.drawable.rect_yellow_curved));


                checkUrdu.setVisibility(View.VISIBLE);
                checkEnglish.setVisibility(View.GONE);
                checkBengali.setVisibility(View.GONE);
                checkIndonesian.setVisibility(View.GONE);
                checkSpanish.setVisibility(View.GONE);
                checkFrench.setVisibility(View.GONE);
                checkChinese.setVisibility(View.GONE);
                checkArabic.setVisibility(View.GONE);
                checkGerman.setVisibility(View.GONE);
                checkHindi.setVisibility(View.GONE);
                checkJapanese.setVisibility(View.GONE);
                checkPortuguese.setVisibility(View.GONE);
                checkRussian.setVisibility(View.GONE);


                changeLanguage("ur");

            }
        });
        // The creation event is logged once every listener is in place, just before the ad setup.
        MyApplicatioviden.analytics.logEvent("SE_LanguageActivity_onCreate", new Bundle());
        // Runs last so that the spacer and frames are measured against this layout, and so that a
        // cached ad or a pending load targets this activity.
        setupAdViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each lifecycle hook calls super first and then only logs its event name through the
        // application-wide analytics instance.
        MyApplicatioviden.analytics.logEvent("SE_LanguageActivity_onDestroy", new Bundle());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing only logs; an ad load that is still running carries on and may later fill the
        // static frames.
        MyApplicatioviden.analytics.logEvent("SE_LanguageActivity_onPause", new Bundle());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming only logs; the ad views are not refreshed here.
        MyApplicatioviden.analytics.logEvent("SE_LanguageActivity_onResume", new Bundle());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting only logs its event.
        MyApplicatioviden.analytics.logEvent("SE_LanguageActivity_onStart", new Bundle());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping only logs; the cached ad stays in AdConfig for the next screen.
        MyApplicatioviden.analytics.logEvent("SE_LanguageActivity_onStop", new Bundle());
    }

}
