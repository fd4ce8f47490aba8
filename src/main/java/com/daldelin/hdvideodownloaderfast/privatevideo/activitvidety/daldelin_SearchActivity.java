/*
 * Loads the given URL in a WebView and checks every resource the page loads. The first resource
 * that fully matches a pattern becomes a download, unless an entry with that address already
 * exists.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo.activitvidety;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.daldelin.hdvideodownloaderfast.privatevideo.R;
import com.daldelin.hdvideodownloaderfast.privatevideo.entitievides.DownloadEntry;

import manager.DownloadController;
import video.VideoUrlRegistry;

/**
 * The browser: opens the URL extra; every resource a page loads whose address matches a
 * VideoUrlRegistry pattern is handed to DownloadController as a new download.
 */
public class daldelin_SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        WebView webView = findViewById(R.id.web_view);
        // JavaScript is on so that pages which load their media by script still request it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                onResource(url);
            }
        });
        // Opens the address passed in the "URL" extra.
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    private void onResource(String url) {
        DownloadController controller = DownloadController.getInstance(this);
        // Entry ids are their URLs, so a resource loaded again is not added twice.
        if (controller.queryEntry(url) != null) {
            return;
        }
        for (String pattern : VideoUrlRegistry.patterns) {
            // String.matches must match the whole URL, not part of it; the first matching pattern
            // wins.
            if (url.matches(pattern)) {
                String name = Uri.parse(url).getLastPathSegment();
                if (name == null || !name.contains(".")) {
                    // ".../clip.mp4" keeps "clip.mp4", while ".../stream" has no dot and becomes
                    // "video_<millis>.mp4".
                    name = "video_" + System.currentTimeMillis() + ".mp4";
                }
                controller.add(new DownloadEntry(url, name));
                return;
            }
        }
    }
}
