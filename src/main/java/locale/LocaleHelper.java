package locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/** Keeps the language the user chose and gives contexts in it. */
public class LocaleHelper {
    private static final String KEY = "language";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("locale", Context.MODE_PRIVATE);
    }

    /** Stores lang and returns a context whose resources are in it. */
    public static Context setLocale(Context context, String lang) {
        // The value is written in the background, but the returned context uses lang at once.
        prefs(context).edit().putString(KEY, lang).apply();
        return inLocale(context, lang);
    }

    /** Returns a context in the stored language, or context itself when none was chosen. */
    public static Context onAttach(Context context) {
        String lang = prefs(context).getString(KEY, null);
        // The stored value is null when no language was ever chosen.
        return lang == null ? context : inLocale(context, lang);
    }

    private static Context inLocale(Context context, String lang) {
        // Works on a copy, so the original context's configuration stays unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // lang is used as a language only, with no country, for example "fr".
        configuration.setLocale(new Locale(lang));
        // Only the returned context is in the new locale; the caller must use it in place of the
        // one passed in.
        return context.createConfigurationContext(configuration);
    }
}
