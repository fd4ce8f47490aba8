package com.daldelin.hdvideodownloaderfast.privatevideo.dvideb;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daldelin.hdvideodownloaderfast.privatevideo.entitievides.SearchHistory;

/** The app's database: the search history, one row per address, newest time kept. */
public class DBController extends SQLiteOpenHelper {
    private static DBController instance;

    private DBController(Context context) {
        // Database version 1.
        super(context, "video_downloader.db", null, 1);
    }

    public static synchronized DBController getInstance(Context context) {
        if (instance == null) {
            // The application context keeps this long-lived singleton from holding on to an
            // activity.
            instance = new DBController(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url is the primary key, so each address has at most one row.
        db.execSQL("CREATE TABLE search_history (url TEXT PRIMARY KEY, title TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds the address to the history, or moves it to now when it is there already. */
    public void newOrUpdate(SearchHistory history) {
        ContentValues values = new ContentValues();
        values.put("url", history.url);
        values.put("title", history.title);
        // The time is the moment of saving; nothing is taken from the SearchHistory object.
        values.put("time", System.currentTimeMillis());
        // CONFLICT_REPLACE deletes the old row and inserts this one, so both title and time are
        // replaced.
        getWritableDatabase().insertWithOnConflict("search_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
