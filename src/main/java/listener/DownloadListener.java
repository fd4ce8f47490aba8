package listener;

import com.daldelin.hdvideodownloaderfast.privatevideo.entitievides.DownloadEntrmovey;

/** Told on the main thread each time a download entry changes. */
public interface DownloadListener {
    void onDownloadChanged(DownloadEntrmovey entry);
}
