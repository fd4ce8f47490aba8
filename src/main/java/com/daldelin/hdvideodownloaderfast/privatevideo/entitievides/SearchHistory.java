package com.daldelin.hdvideodownloaderfast.privatevideo.entitievides;

/** A searched address, kept in the search history. */
public class SearchHistory {
    public String title;
    public String url;

    /**
     * Takes the title first, then the URL.
     */
    public SearchHistory(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
