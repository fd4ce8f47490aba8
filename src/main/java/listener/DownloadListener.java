package listener;

import com.daldelin.hdvideodownloaderfast.privatevideo.entitievides.DownloadEntry;

/** Told on the main thread each time a download entry changes. */
public interface DownloadListener {
    /**
     * Called with the entry that changed.
     */
    void onDownloadChanged(DownloadEntry entry);
}
