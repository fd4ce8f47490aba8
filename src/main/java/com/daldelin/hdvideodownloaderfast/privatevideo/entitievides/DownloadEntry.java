package com.daldelin.hdvideodownloaderfast.privatevideo.entitievides;

/** One download: where it comes from, the file name it goes to, its state and its progress. */
public class DownloadEntry {
    public enum DownloadStatus {idle, waiting, downloading, paused, cancelled, completed, error}

    public String id;
    public String name;
    public String url;
    public DownloadStatus status = DownloadStatus.idle;
    /**
     * Bytes already written to the file; a resume continues from here.
     */
    public int currentLength;
    public int totalLength;
    public boolean isChecked;

    public DownloadEntry(String url, String name) {
        // The id is the URL, so the controller and the service treat two entries for one address
        // as the same download.
        this.id = url;
        this.url = url;
        this.name = name;
    }
}
